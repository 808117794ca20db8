/*
 * Decides whether an incoming map layer context replaces the active one in place on the
 * MapBackStack, and whether that replacement changes the production info text. Report events, and
 * the map config while a map is pending, are pushed with putContext instead. Contexts of another
 * class, or with another info type, geometry, edit layer or action, leave the stack untouched. All
 * of these cases return false. Otherwise setContext stores the context under the active owner key,
 * and the result compares the info text from ProductionInfoExtractor before and after.
 */
package no.callelor.feltlogger.features.navigation2

import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.InfoLayer
import no.callelor.common.model.map.InfoType
import no.callelor.common.model.map.MapConfig
import no.callelor.common.model.map.MapLayer
import no.callelor.common.model.map.MapLayerDetail
import no.callelor.common.model.map.MapReportEvent
import no.callelor.common.model.map.NoInfoItem
import no.callelor.feltlogger.features.mapreport.ProductionInfoExtractor

internal suspend fun MapBackStack.contextChanged(context: MapLayer?): Boolean {
    val active = activeContext

    if (context is MapReportEvent || (context == MapConfig && pendingMap != null)) {
        putContext(context)
        return false
    }

    // Both contexts must be non-null, or the !! assertions throw a NullPointerException.
    if (active.context!!::class != context!!::class) {
        return false
    }

    if (context is InfoLayer) {
        with(active.context as InfoLayer) {
            if (infoType != context.infoType || geometryType != context.geometryType) {
                return false
            }
        }
    }

    if (context is EditRequest) {
        with(active.context as EditRequest) {
            if (layer != context.layer || action != context.action) {
                return false
            }
        }
    }

    // In the forwarded loads overview, a forwarded load whose detail reports false keeps
    // the previous context, with only its info replaced by NoInfoItem
    val isForwardedLoadsOverviewWithNoInfo =
        active.owner == ForwardedLoadOverviewKey &&
                context is InfoLayer && context.infoType == InfoType.ForwardedLoad &&
                (context.info as? MapLayerDetail)?.isComplete == false

    setContext(
        key = active.owner,
        layer = if (isForwardedLoadsOverviewWithNoInfo) {
            (active.context as InfoLayer).copy(
                info = NoInfoItem,
            )
        } else {
            context
        },
    )

    // A new context with no info text never counts as a change, even if the previous one had text.
    val newInfoText = ProductionInfoExtractor.findInfoText(context)

    // changed only if the new context has info text that differs from the previous context's
    return newInfoText != null && newInfoText != ProductionInfoExtractor.findInfoText(active.context)
}
