/*
 * Immutable snapshot of the inputs the map screen reads, updated through copy(), with the last
 * four fields defaulting to disabled or absent.
 */
package no.callelor.feltlogger.features.map.ui.menu

import no.callelor.common.model.map.FollowMode
import no.callelor.common.model.map.MapJobHandler
import no.callelor.feltlogger.datasources.map.state.MapState
import no.callelor.library.model.LibraryItem

data class MapRepositoryData(
    val permissionAndSetting: LibraryItem,
    val mapViewModelState: MenuAction,
    val mapState: MapState,
    val hasGps: Boolean,
    val mapRotation: MapJobHandler,
    val autoPanMode: FollowMode,
    val mapCreationLockedAfterSignedEgenkontroll: Boolean,
    val forwardedLoadMapEnabled: Boolean = false,
    val producedMapEnabled: Boolean = false,
    val forwardedLoadSelectedCount: Int? = null,
    val stemsLayerName: String? = null,
)
