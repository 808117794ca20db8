/*
 * Emits a single ReportStatus with no report and the flag true into the collector, then returns.
 */
package no.callelor.feltlogger.flow

import kotlinx.coroutines.flow.FlowCollector

private class EmitNullStateLambda : suspend (FlowCollector<ReportStatus>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<ReportStatus>) {
        flowCollector.emit(ReportStatus(null, true))
    }
}
