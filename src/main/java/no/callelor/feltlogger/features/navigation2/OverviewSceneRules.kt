package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.NavKey
import no.callelor.common.model.map.GeometryType
import no.callelor.common.model.map.InfoLayer
import no.callelor.common.model.map.InfoType
import no.callelor.common.model.map.MapConfig
import no.callelor.common.model.map.MapLayer
import no.callelor.common.model.map.MapLayerDetail
import no.callelor.common.model.map.MarkerLayer
import no.callelor.common.model.map.ModeEdit

/**
 * A polygon info layer typed ForwardedLoad, the info type resolveSceneAction checks before
 * choosing OpenReport. OpenReport is tested first. A complete forwarded-load layer on the overview
 * while drawing therefore opens the report rather than starting drawing.
 */
val defaultPolygonLayer: InfoLayer = InfoLayer(
    GeometryType.Polygon,
    infoType = InfoType.ForwardedLoad,
)

/**
 * Decide what action the backstack should perform for the current layer and back stack.
 *
 * @param layer current map layer
 * @param backstack current back stack
 * @param isDrawingActive whether drawing is currently active
 * @return action the back stack should perform
 */
fun resolveSceneAction(
    layer: MapLayer,
    backstack: List<NavKey>,
    isDrawingActive: Boolean,
): BackstackAction =
    when {
        // Open the report for a completed forwarded load.
        backstack.lastOrNull() == ForwardedLoadOverviewKey && isDrawingActive &&
            (layer is InfoLayer && layer.infoType == InfoType.ForwardedLoad)
            && (layer.layer as? MapLayerDetail)?.isComplete == true
            -> BackstackAction.OpenReport

        // Enter draw mode from a slide sheet or from the forwarded load overview.
        (backstack.lastOrNull() is SlideSheetKey || (backstack.lastOrNull() == ForwardedLoadOverviewKey && isDrawingActive)) && (
                layer is MapConfig ||
                        layer is ModeEdit ||
                        layer is MarkerLayer
                )
        -> BackstackAction.StartDrawing

        // No action needed
        else -> BackstackAction.None
    }

/**
 * Determine if the scene should switch when the active context changes from [previous] to [current].
 *
 * @param previous previous active context (can be null at startup)
 * @param current new active context
 * @return true when leaving a slide sheet or the forwarded load overview for a key that is not a slide sheet
 */
fun shouldSwitchScene(
    previous: ActiveContext?,
    current: ActiveContext,
): Boolean =
    previous?.owner != current.owner &&
            (previous?.owner is SlideSheetKey || previous?.owner == ForwardedLoadOverviewKey) &&
            current.owner !is SlideSheetKey
