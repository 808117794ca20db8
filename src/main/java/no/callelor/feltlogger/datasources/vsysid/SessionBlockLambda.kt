/*
 * Runs a block on the stored session, handing it an org activator and a session-match check.
 */
package no.callelor.feltlogger.datasources.vsysid

internal class SessionBlockLambda(
    private val owner: VsysIdSessionDataSource,
    private val block: suspend (VsysIDSessionState, OrgActivationReference, SessionMatchLambda) -> Any?,
) {
    suspend operator fun invoke(): Any? {
        val session = owner.store.readSession()
        // Tokenless sessions skip the block and yield null.
        if (session.tokens == null) return null
        return block(
            session,
            OrgActivationReference(owner.store),
            SessionMatchLambda(owner, session),
        )
    }
}
