/*
 * Checks whether the store still holds the tokens of a captured session.
 */
package no.callelor.feltlogger.datasources.vsysid

internal class SessionMatchLambda(
    private val owner: VsysIdSessionDataSource,
    private val session: VsysIDSessionState,
) {
    suspend operator fun invoke(): Boolean = owner.store.readSession().tokens == session.tokens
}
