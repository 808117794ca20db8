/*
 * Hands a forwarded-load creation request to the repository's layer store through saveForward, as
 * a suspendable action with no arguments.
 */
package no.callelor.feltlogger.features.drawing.draft

import no.callelor.feltlogger.viewmodels.CreateForwardedLoadRequest

internal class SubmitRequestLambda(
    private val repository: ForwardedLoadReportRepository,
    private val request: CreateForwardedLoadRequest,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        repository.layerStore.saveForward(request)
    }
}
