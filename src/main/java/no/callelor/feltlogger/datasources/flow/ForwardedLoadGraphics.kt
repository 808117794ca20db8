package no.callelor.feltlogger.datasources.flow

import no.callelor.common.model.map.ArcGISEvents.DisplayMapGraphics.Graphic
import no.callelor.common.model.map.LayerKind
import no.callelor.common.model.map.ProjectMapTarget
import no.callelor.feltlogger.features.map.graphics.forwardedload.stems.StemGraphics
import no.callelor.feltlogger.features.map.layers.layerKey
import no.callelor.feltlogger.features.map.state.forwardedload.selection.StemSelection
import no.callelor.feltlogger.features.screens.state.ForwardedLoadOwner
import no.callelor.feltlogger.features.screens.state.MapScreenState
import no.callelor.feltlogger.viewmodel.ForwardedLoadCandidates

/**
 * In stemGraphics, a stem point listed under several selected entries is drawn once, and an empty
 * selection yields no graphics. In snapshotGraphics, an equal but distinct owner never matches. A
 * snapshot without an area, or one whose trip and organization pair, map id or layer key differs
 * from the current state, yields an empty list.
 */
object ForwardedLoadGraphics {
    /** Graphics for the stem points of the selected entries, one per stem point id, sorted by id. */
    @JvmStatic
    fun stemGraphics(
        candidates: ForwardedLoadCandidates,
        selection: StemSelection,
    ): List<Graphic> =
        candidates.entries.asSequence()
            .filter { selection.selectedIds.contains(it.id) }
            .flatMap { it.stemPoints.asSequence() }
            .distinctBy { it.id }
            .sortedBy { it.id }
            .map(StemGraphics::stemGraphic)
            .toList()

    /**
     * The graphics of [snapshot] while it still belongs to the forwarded-load owner of [state]
     * and matches [area] and the current map target; otherwise an empty list.
     */
    @JvmStatic
    fun snapshotGraphics(
        snapshot: Snapshot?,
        state: MapScreenState,
        area: Pair<String, String>?,
    ): List<Graphic> =
        snapshot?.takeIf { current ->
            state.owner is ForwardedLoadOwner &&
                current.owner === state.owner &&
                current.area?.let { snapshotArea ->
                    area == (snapshotArea.tripId to snapshotArea.orgNum) &&
                        (state.target as? ProjectMapTarget)?.mapId == snapshotArea.mapId &&
                        layerKey(state.target, LayerKind.ForwardedLoad) == snapshotArea.layerKey
                } == true
        }?.graphics ?: emptyList()
}
