/*
 * Logs into the Go client with the given credentials, then saves the org user locally with its
 * password marked valid. The local insert's result is what the caller gets back.
 */
package no.callelor.feltlogger.datasources.skogdata.logout

import kotlinx.coroutines.CoroutineScope
import app.common.data.result.LongResult
import no.callelor.feltlogger.config.LoggedInOrgUserDb

internal class LoginLambda(
    private val outer: SkogDataSessionService,
    private val userName: String,
    private val password: String,
    private val orgNum: String,
    private val fromFelLoggUser: Boolean,
) : suspend (CoroutineScope) -> LongResult<Long> {
    override suspend fun invoke(scope: CoroutineScope): LongResult<Long> {
        // If this call throws, the exception propagates and no local org user is inserted.
        outer.getGoClient().loginSkogdataClient(userName, password, orgNum)

        val orgUserDb =
            LoggedInOrgUserDb(
                orgNum = orgNum,
                userName = userName,
                pword = password,
                isFromFeltLoggRegistration = fromFelLoggUser,
                isPwdValid = true,
            )
        return outer.getLocalStore().insertOrgUser(orgUserDb)
    }
}
