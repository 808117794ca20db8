/*
 * Wraps logoutUser for one org number as a scope-taking suspend function, passing the
 * delete-assignments flag through.
 */
package no.callelor.feltlogger.datasources.skogdata.logout

import kotlinx.coroutines.CoroutineScope

internal class LogoutOrgLambda(
    private val outer: SkogDataSessionService,
    private val orgNum: String,
    private val deleteAssignments: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        outer.logoutUser(orgNum, deleteAssignments)
    }
}
