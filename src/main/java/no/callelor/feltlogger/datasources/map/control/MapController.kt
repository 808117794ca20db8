package no.callelor.feltlogger.datasources.map.control

import no.callelor.feltlogger.datasources.map.state.MapStateRepository

/** The map's state under the name the job list opens a job's map through. */
typealias MapController = MapStateRepository

/** Opens the map of the order [orderId] of [orgNum]. */
data class JobMapRequest(val orderId: String, val orgNum: String)

/** Shows the map of the current job; the job store already holds the job of [request]. */
suspend fun MapController.open(request: JobMapRequest) = refreshCurrentJob()
