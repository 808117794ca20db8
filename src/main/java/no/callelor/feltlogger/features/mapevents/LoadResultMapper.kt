package no.callelor.feltlogger.features.mapevents

import no.callelor.common.model.map.Graphic
import no.callelor.feltlogger.datasources.flow.Snapshot
import no.callelor.feltlogger.datasources.flow.VolumeHistoryStore
import no.callelor.feltlogger.features.navigation2.ActiveContext

/**
 * Pairs the update flag with the graphics that the [VolumeHistoryStore] finds for the given
 * snapshot, context and time range.
 */
internal class LoadResultMapper{

    suspend operator fun invoke(
        history: Snapshot,
        context: ActiveContext,
        timeRange: Pair<String, String>,
        update: Boolean
    ): Pair<Boolean, List<Graphic>?> {

        // The return type allows a null list; it is passed on unchanged.
        val graphics = VolumeHistoryStore.findSnapshotGraphics(
            snapshot = history,
            context = context,
            timeRange = timeRange
        )

        // The flag is returned as given, so ResultEmitter decides whether the graphics are
        // published.
        return update to graphics
    }
}
