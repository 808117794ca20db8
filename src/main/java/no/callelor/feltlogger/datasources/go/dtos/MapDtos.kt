package no.callelor.feltlogger.datasources.go.dtos

import no.callelor.common.ElevationGraph

/** The role a job's map is shown and tracked for. */
sealed class GoRecord
object HarvesterWorkOrder : GoRecord()
object ForwarderWorkOrder : GoRecord()

/** A job's map: organisation, order and role. */
data class GeoPoint(val orgNum: String, val orderId: String, val role: GoRecord)

/** Where the job's GPS track is saved for the role: the tracking layer and its template. */
data class TrackPosition(val orgNum: String, val orderId: String, val role: GoRecord, val layerId: String, val templateName: String)

/** A job's map for its role: the map view model, the job, where tracks go (none when the map tracks nothing) and whether map search is offered. */
data class MapLayerData(val mapFeatures: ElevationGraph, val job: GeoPoint, val track: TrackPosition?, val hasMapSearch: Boolean)
