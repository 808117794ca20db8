package no.callelor.feltlogger.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ModelResult
import no.callelor.feltlogger.viewmodels.VolumeReportViewModel

/**
 * Maps model results to their volume report view model, or null when a result is not a success.
 */
class VolumeReportViewModelFlow(private val upstream: Flow<ModelResult<*>>) : Flow<VolumeReportViewModel?> {
    /**
     * Each collect starts a new upstream collection. Non-success results arrive as null, so
     * collectors must handle null.
     */
    override suspend fun collect(collector: FlowCollector<VolumeReportViewModel?>) {
        upstream.collect(ModelToViewModelCollector(collector))
    }
}
