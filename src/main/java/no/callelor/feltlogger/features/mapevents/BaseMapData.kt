/*
 * Groups the five values that CombineMapStateLambda joins first, before they are mapped into
 * MapRepositoryData.
 */
package no.callelor.feltlogger.features.mapevents

import no.callelor.common.model.map.FollowMode
import no.callelor.common.model.map.MapRotation
import no.callelor.feltlogger.datasources.map.state.MapState
import no.callelor.library.model.LibraryItem

/**
 * CombineMapStateLambda copies mapRotation into hasRotationEnabled and autoPanMode into
 * isRotationEnabled.
 */
data class BaseMapData(
    val mapState: MapState,
    val permissionAndSetting: LibraryItem,
    val hasGps: Boolean,
    val mapRotation: MapRotation,
    val autoPanMode: FollowMode,
)
