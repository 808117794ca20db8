/*
 * Refreshes the tracker's stem layers for the org number and order id of the given draft's area.
 */
package no.callelor.feltlogger.features.drawing.draft

internal class SubmitCurrentLambda(
    private val repository: ForwardedLoadReportRepository,
    private val current: Draft,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        repository.tracker.refreshStemLayers(current.area.orgNum, current.area.orderId)
    }
}
