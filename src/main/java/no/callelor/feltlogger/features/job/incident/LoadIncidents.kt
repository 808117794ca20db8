/*
 * Builds the incident stream for one job and pipes it into the caller's collector. With no active
 * job it clears eventChannel and emits a single ApiSuccess holding "No job". Otherwise it maps
 * every list from incidentSource.observeIncidents into a UI resource through toUiResource.
 */
package no.callelor.feltlogger.features.job.incident

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import no.callelor.common.model.ApiSuccess
import no.callelor.common.model.Resource
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.features.job.incident.model.IncidentsUiModel

/**
 * Emits the incidents of the active job, or a "No job" state when there is none.
 */
internal suspend fun FeatureBRoute.loadIncidents(
    collector: FlowCollector<Resource<IncidentsUiModel>>,
    activeJob: JobRecord?
) {
    val incidentsFlow: Flow<Resource<IncidentsUiModel>> = if (activeJob == null) {
        eventChannel.clear()
        flowOf(ApiSuccess("No job"))
    } else {
        val orderId = activeJob.orderId
        val collection = activeJob.collection
        incidentSource.observeIncidents(collection, orderId).map { incidents ->
            toUiResource(incidents, collection, orderId)
        }
    }

    // emitAll suspends until incidentsFlow ends. Only upstream work moves to Dispatchers.IO. The
    // catch placed after flowOn turns an upstream failure into one error emission and ends the
    // stream, but it cannot catch exceptions thrown by the downstream collector.
    collector.emitAll(
        incidentsFlow
            .flowOn(Dispatchers.IO)
            .catch { error -> emit(toErrorResource(error)) }
    )
}
