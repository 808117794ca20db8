package no.callelor.feltlogger.features.identify2

import no.callelor.feltlogger.accuracy.TrackingStateActive
import no.callelor.feltlogger.datasources.go.dtos.GeoPoint
import no.callelor.feltlogger.datasources.go.dtos.MapLayerData
import no.callelor.feltlogger.datasources.go.dtos.TrackPosition

/** Where the job's track is saved, when the map tracks. */
internal fun MapLayerData.getPoint(): TrackPosition? = track

/** The job the map is shown for. */
internal fun MapLayerData.getGeo(): GeoPoint? = job

/** Whether the map offers search. */
internal fun MapLayerData.isOpen(): Boolean = hasMapSearch

/** A map-mode track (saved as it grows) is being recorded, so no feature's track can start. */
internal val TrackingStateActive.isBusy: Boolean get() = saveImmediately
