/*
 * Adapts a login coordinator into a suspend function type, so the object can be passed wherever a
 * completion callback is expected.
 */
package no.callelor.feltlogger.features.job.access

import no.callelor.feltlogger.datasources.vsysid.VsysIDLoginCoordinator

/**
 * `loginRepository::discard` as a suspend function.
 */
private class DiscardReference(
    private val loginRepository: VsysIDLoginCoordinator,
) : suspend (VsysIDLoginCoordinator.Completion) -> Unit {
    override suspend fun invoke(completion: VsysIDLoginCoordinator.Completion) {
        loginRepository.discard(completion)
    }
}
