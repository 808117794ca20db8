package no.callelor.feltlogger.features.mapevents

import no.callelor.feltlogger.datasources.map.state.JobMapState
import no.callelor.feltlogger.datasources.map.state.Loading
import no.callelor.feltlogger.datasources.map.state.MapState
import no.callelor.feltlogger.datasources.map.state.NoJobSelected
import no.callelor.feltlogger.datasources.map.state.SectionImageForJob

/**
 * Для job-стану повертає `hasGps`; для Loading і NoJobSelected — завжди true,
 * для SectionImageForJob — false.
 */
internal suspend fun GpsFlagLambda(mapState: MapState, hasGps: Boolean): Boolean =
    when (mapState) {
        // This when has no else branch, so a new MapState subtype breaks compilation until it gets
        // a flag here.
        Loading, NoJobSelected -> true
        is JobMapState -> hasGps
        is SectionImageForJob -> false
    }
