package no.callelor.feltlogger.datasources.skogdata.logout

import kotlinx.coroutines.CoroutineScope
import shared.data.result.types.LongResult

/**
 * Looks up a single [orgNum] in the local store from within a coroutine scope.
 */
internal class LookupOrgLambda(
    private val service: SkogDataSessionService,
    private val orgNum: String
) {

    /**
     * Not a suspend call: the lookup runs directly on the caller's thread and its result is
     * returned unchanged.
     */
    operator fun invoke(scope: CoroutineScope): LongResult<Long> =
        service.localStore.lookupOrg(orgNum)
}
