/*
 * Handles each pair of live ids and newest navigation key in a fixed order. It first prunes
 * identified features and pending ids to the live ids, and clears highlights when none remain. A
 * detail key for a known step marks that entry pending once per id, because pendingIds.add returns
 * false for an id already held. An identify key adds a state-store step keyed by the stored
 * entry's id.
 */
package no.callelor.feltlogger.features.mapevents

import androidx.navigation3.runtime.NavKey
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import no.callelor.feature.map.mapfeatures.identify.model.MapFeatureEntryWithId
import no.callelor.feltlogger.features.navigation2.MapIdentifyDetailKey
import no.callelor.feltlogger.features.navigation2.MapIdentifyKey

/**
 * Keeps the identified features in sync with the live ids and reacts to the latest identify navigation key.
 */
private class NavKeyCollector(private val delegate: MapIdentifyRepository) : FlowCollector<Pair<Set<String>, NavKey>> {

    public override suspend fun emit(`value`: Pair<Set<String>, NavKey>) {
        val (liveIds, latestKey) = `value`

        delegate.identifiedFeatures.update { identified ->
            identified.filterKeys { it in liveIds }
        }
        // Pruning here lets an id that leaves and later returns be marked pending again.
        delegate.pendingIds.retainAll(liveIds)

        if (liveIds.isEmpty()) {
            delegate.featureStore.clearHighlights()
        }

        // Only known steps that are not already pending get their entry marked as pending
        if (latestKey is MapIdentifyDetailKey &&
            delegate.stateStore.hasStepWithId(latestKey.context.id) &&
            delegate.pendingIds.add(latestKey.context.id)
        ) {
            val id = latestKey.context.id
            // With no entry under the id, the map stays unchanged while the id remains in
            // pendingIds.
            delegate.identifiedFeatures.update { map ->
                map[id]?.let { entry -> map + (id to delegate.withPendingIdentify(id, entry)) } ?: map
            }
        }

        if (latestKey is MapIdentifyKey) {
            val id = latestKey.context.id

            val identifiedItems = delegate.identifiedFeatures.value
            val currentItem = identifiedItems[id]
            // A missing id or any other entry type adds no step.
            when (currentItem) {
                is MapFeatureEntryWithId -> {
                    val key = currentItem.entry.id
                    delegate.stateStore.addStep(latestKey.context, key, true)
                }
            }
        }
    }
}
