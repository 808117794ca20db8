/*
 * Maps a job's item status to a stream of menu actions. A set status resolves a map search for
 * harvester or forwarder work orders and hands it, with the job's observed layers, to
 * MapLayerFlow. NotSet emits MapStateInitial instead. Its signature fits a flow transform block,
 * as used by MapDataLoadFlow.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import no.callelor.feltlogger.datasources.targets.ItemStatus
import no.callelor.feltlogger.datasources.go.dtos.ForwarderWorkOrder
import no.callelor.feltlogger.datasources.go.dtos.HarvesterWorkOrder
import no.callelor.feltlogger.features.map.ui.menu.Job
import no.callelor.feltlogger.features.map.ui.menu.JobState
import no.callelor.feltlogger.features.map.ui.menu.MapStateInitial
import no.callelor.feltlogger.features.map.ui.menu.MenuAction

class MapRequestFlow(private val repository: MapRepository,
                     private val jobState: JobState) :  suspend (FlowCollector<MenuAction>, ItemStatus)->Unit{
    override suspend fun invoke(flow: FlowCollector<MenuAction>, itemState: ItemStatus) {
        val requestFlow = if(itemState != ItemStatus.NotSet){
            // This bare cast smart-casts jobState to Job for the lines below, and it throws if the
            // state is not a Job.
            jobState as Job
            // Harvest picks the harvester configuration, and any other set status uses the
            // forwarder one.
            val config  = if(itemState == ItemStatus.Harvest)
                HarvesterWorkOrder else ForwarderWorkOrder

            val mapData = repository.exporter.resolveMapSearch(jobState.orgNum, jobState.orderId, config)
            MapLayerFlow(repository.jobSource.observeJobLayers(jobState.orderId, jobState.orgNum)
                .distinctUntilChanged(), mapData, jobState)

        }else{
            flowOf(MapStateInitial)
        }
        flow.emitAll(requestFlow)
    }
}
