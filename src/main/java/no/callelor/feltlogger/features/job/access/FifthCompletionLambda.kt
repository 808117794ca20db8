/*
 * Captures a manager and one completion; invoking the object later passes that completion to the
 * manager's loginRepository discard.
 */
package no.callelor.feltlogger.features.job.access

import no.callelor.feltlogger.datasources.vsysid.VsysIDLoginCoordinator

/**
 * Discards a single completion.
 */
private class FifthCompletionLambda(
    val manager: VsysIdLoginManager,
    val completion: VsysIDLoginCoordinator.Completion,
) {
    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend operator fun invoke() {
        manager.loginRepository.discard(completion)
    }
}
