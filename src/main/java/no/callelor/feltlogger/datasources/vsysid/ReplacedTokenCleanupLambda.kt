/*
 * Stores the session query's activatedOrgNums in the coordinator's scopeStore; commitLogin runs it
 * only when a replaced token exists.
 */
package no.callelor.feltlogger.datasources.vsysid

internal class ReplacedTokenCleanupLambda(private val owner: VsysIDLoginCoordinator, private val replaced: String, private val completion: VsysIdSession) {
suspend operator fun invoke() {
            owner.scopeStore.saveActivatedOrgNums(completion.query.activatedOrgNums)
        }
}
