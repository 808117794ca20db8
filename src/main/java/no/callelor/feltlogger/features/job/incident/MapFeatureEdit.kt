package no.callelor.feltlogger.features.job.incident

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import no.callelor.common.model.location.LocationResult2
import no.callelor.common.model.location.PositionMode
import no.callelor.common.model.map.PointJsonEncoder
import no.callelor.feature.location.datasource.LocationServiceDataSource
import no.callelor.feltlogger.features.job.edit.createEditCheck
import no.callelor.feltlogger.features.navigation2.IncidentsKey
import no.callelor.feltlogger.features.navigation2.MapBackStack
import kotlin.time.Duration.Companion.seconds

/** Edit check for [scope] that matches [IncidentsKey] navigation keys. */
internal fun createScopeRequest(navigation: MapBackStack, scope: String): () -> Boolean =
    createEditCheck(navigation, scope) { it is IncidentsKey }

/**
 * The current location's point JSON, or null when no current location arrives within
 * two seconds or it has no point.
 */
internal suspend fun currentPointJson(locationServiceDataSource: LocationServiceDataSource): String? =
    withTimeoutOrNull(2.seconds) {
        // Emissions that are not LocationResult2, or not in Current mode, are skipped. The first
        // match ends collection, and the timeout abandons the wait with null.
        locationServiceDataSource.locations()
            .filterIsInstance<LocationResult2>()
            .first { it.mode == PositionMode.Current }
    }?.point?.let { point ->
        PointJsonEncoder.encode(point.latitude, point.longitude)
    }
