/*
 * Navigation key for the map feature editor: it shows as a sheet that slides in from the left,
 * hides the navigation bar, and uses the edit request itself as its map overlay.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.NavKey
import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.MapFeature
import no.callelor.common.model.map.MapLayer
import no.callelor.library.feature.common.datasource.NoneNativeUIVisibility
import no.callelor.library.navigation.PaneTransition

data class EditMapFeatureKey(
    val mapFeatureToAdd: MapFeature,
    val initialMapContext: EditRequest,
    val returnTo: List<NavKey>,
) : NavScreenConfig {
    /** The page of [request], back to where it was opened from. */
    constructor(request: EditRequest) : this(request.layer, request, emptyList())

    /**
     * Declared in the body, so it is left out of the data class equals, hashCode and copy.
     */
    override val noneNativeUiVisibility: NoneNativeUIVisibility =
        NoneNativeUIVisibility(true)
    override val usesHalfMap: Boolean
        get() = true
    override val screenMode: PresentationStyle
        get() = PresentationStyle.Sheet
    /**
     * Requires initialMapContext to also be a MapLayer; otherwise reading this throws
     * ClassCastException.
     */
    override val mapOverlay: MapLayer
        get() = initialMapContext as MapLayer
    override val transition: PaneTransition
        get() = PaneTransition.SlideInLeft
    override val hidesNavigationBar: Boolean
        get() = true
    override val isFullscreen: Boolean
        get() = true
}
