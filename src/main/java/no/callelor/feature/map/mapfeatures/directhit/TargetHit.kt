package no.callelor.feature.map.mapfeatures.directhit

import no.callelor.feature.map.mapfeatures.edit.action.EditScreenState

/**
 * The hits of an identify session ([sessionId]) in the order they arrived; [isLoading] while
 * layers have still to answer. A [locked] list keeps the map from zooming to a chosen hit.
 */
data class TargetHit(
    val sessionId: String,
    val identifyResults: List<EditScreenState>,
    val isLoading: Boolean,
    val locked: Boolean = false,
) : HitState(state = null) {
    val availableEditScreens: List<EditScreenState> get() = identifyResults
}

typealias EmptyState = Empty
typealias HitCollection = TargetHit

/** A geometry with coordinates to show. */
internal fun no.callelor.common.model.map.GeometryModel.isNotEmpty(): Boolean = when (this) {
    is no.callelor.common.model.map.GeometryModel.Point -> true
    is no.callelor.common.model.map.GeometryModel.Paths -> paths.isNotEmpty()
    is no.callelor.common.model.map.GeometryModel.Polygons -> polygons.isNotEmpty()
    else -> false
}
