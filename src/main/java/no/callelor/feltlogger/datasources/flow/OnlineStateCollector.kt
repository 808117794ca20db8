package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.FlowCollector

import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.feltlogger.viewmodels.PBVolumeHistory

class OnlineStateCollector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Non-ModelResult values or non-PBVolumeHistory data throw ClassCastException. Failures
        // and unavailable histories emit nothing.
        val modelResult = value as ModelResult<*>
        if (modelResult is Success<*>) {
            val pb = modelResult.data as PBVolumeHistory
            if (pb.vhAvailable) {
                downstream.emit(pb.hasUnlinkedForwardedMessages)
            }
        }
    }
}
