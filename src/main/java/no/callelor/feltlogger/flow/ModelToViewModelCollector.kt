/*
 * Turns each upstream ModelResult into a nullable VolumeReportViewModel and emits it, so a
 * non-success result arrives downstream as null and the flow keeps running.
 */
package no.callelor.feltlogger.flow

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.feltlogger.viewmodels.VolumeReportViewModel

class ModelToViewModelCollector<T>(private val downstream: FlowCollector<VolumeReportViewModel?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a ModelResult throws ClassCastException.
        val result = value as ModelResult<*>

        // Only a successful result carries a view model
        val viewModel = if (result is Success) {
            // Success data of any other type throws ClassCastException rather than becoming null.
            result.data as VolumeReportViewModel
        } else {
            null
        }


        downstream.emit(viewModel)
    }
}
