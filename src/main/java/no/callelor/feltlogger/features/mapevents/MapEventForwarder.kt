/*
 * Wraps a collector and, for each loaded map state it receives, records the selected order in the
 * repository's map state before forwarding a matching menu action downstream. Each value passed to
 * emit must be a LoadedState, because it is cast before the branch.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.map.MapMode
import no.callelor.common.model.map.MapReportEvent
import no.callelor.common.model.map.MapReportPayloadImpl
import no.callelor.feltlogger.datasources.map.state.JobMapState
import no.callelor.feltlogger.datasources.map.state.LoadedState
import no.callelor.feltlogger.datasources.map.state.NoJobSelected
import no.callelor.feltlogger.datasources.map.state.SectionImageForJob
import no.callelor.feltlogger.features.map.ui.menu.Job
import no.callelor.feltlogger.features.map.ui.menu.MapSelectionDefault
import no.callelor.feltlogger.features.map.ui.menu.MapStateEmpty

class MapEventForwarder<T>(private val downstream: FlowCollector<T>,
                              private val viewModel: MapRepository) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val event = value as LoadedState
        when(event){
            is JobMapState -> {
                // The order is stored before the Job is emitted, so downstream collectors see the
                // repository already updated.
                viewModel.mapState.updateOrder(event.orgNum, event.orderId)
                downstream.emit(Job(event.orgNum, event.orderId) as T)
            }
            NoJobSelected -> {
                viewModel.mapState.updateOrder(null, null)
                downstream.emit(MapStateEmpty as T)
            }
            is SectionImageForJob -> {
                // A section image switches the map context to end-report mode and emits the job
                // with the default selection.
                viewModel.mapState.putContext(MapReportEvent(MapReportPayloadImpl(MapMode.EndReport)))
                downstream.emit(Job(event.orgNum, event.orderId, MapSelectionDefault) as T)
            }
        }
    }

}
