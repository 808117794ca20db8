package no.callelor.feltlogger.features.navigation2

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.navigation3.runtime.NavKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import no.callelor.common.model.map.InfoLayer
import no.callelor.common.model.map.MapConfig
import no.callelor.common.model.map.MapContext
import no.callelor.common.model.map.MapLayer
import no.callelor.common.model.map.MapReportEvent

/**
 * Tracks the map contexts of the steps in a [NavViewModel] back stack, the pending
 * map buffer, the last order identity and a generation counter used to discard
 * stale async commits.
 */
class MapBackStack(
    private val stack: NavViewModel,
    /** Invoked after [handleEvent] pruned the stack and re-added follow-up steps. */
    private val onPruned: suspend () -> Unit,
) {
    /**
     * Map contexts, kept separate from [stack] so non-map screens can coexist with
     * map screens. Stale entries are dropped by [removeStale].
     */
    private val contexts = mutableStateMapOf<NavKey, MapLayer>()

    /** Pending map; takes precedence over every step context while set. */
    internal var pendingMap: MapReportEvent? by mutableStateOf(null)

    /** Identity of the most recently ordered map; the second part is the order id. */
    private var lastOrder: Pair<String, String>? = null
    /**
     * Only grows and is never reset, so each forwarded layer gets a new name.
     */
    private var forwardCounter = 0L

    /** Active generation, bumped whenever the order id changes. */
    var generation: Long = 0L
        /**
         * Only updateOrder changes it, adding one on every call, even when the same order id is
         * recorded again.
         */
        private set

    /** Emits the active context whenever the stack, the contexts or the pending map change. */
    val activeFlow: Flow<ActiveContext> = snapshotFlow { activeContext }

    /** Emits the identify step ids together with the top step. */
    private val stateFlow: Flow<Pair<Set<String>, NavKey?>> =
        snapshotFlow { stepIds to stack.keys.lastOrNull() }

    /**
     * The pending map if one is set, otherwise the context of the topmost step that has
     * one, falling back to [JobMenuKey] with [MapConfig].
     */
    val activeContext: ActiveContext
        get() {
            // Read once into a local because a delegated property cannot be smart cast after the
            // null check.
            val buffer = pendingMap
            if (buffer != null) {
                return ActiveContext(MapKey, buffer)
            }
            // Searched from the top down. A stored context wins over the key's own mapOverlay.
            return stack.keys.asReversed()
                .firstNotNullOfOrNull { key ->
                    contexts[key]?.let { ActiveContext(key, it) }
                        ?: (key as? NavScreenConfig)?.mapOverlay?.let { ActiveContext(key, it) }
                }
                ?: ActiveContext(JobMenuKey, MapConfig)
        }

    /** IDs of the identify entries present in the nav stack. */
    val stepIds: Set<String>
        get() = stack.keys.mapNotNull { key ->
            when (key) {
                is MapIdentifyKey -> key.context.id
                is MapIdentifyDetailKey -> key.context.id
                else -> null
            }
        }.toSet()

    /** Identify step ids and top step; emits when either changes. */
    val stateFlowRef: Flow<Pair<Set<String>, NavKey?>> get() = stateFlow

    /** Captures the current generation, active context, top step and order id. */
    fun snapshot(): OriginSnapshot = OriginSnapshot(
        generation = generation,
        active = activeContext,
        top = stack.keys.lastOrNull(),
        orderId = lastOrder?.second,
    )

    /** True when nothing captured in [origin] has changed since. */
    fun isSameOrigin(origin: OriginSnapshot): Boolean =
        origin.generation == generation &&
            origin.active == activeContext &&
            origin.top === stack.keys.lastOrNull()

    /** True when the top step is the given [key]. */
    fun isTop(key: NavKey): Boolean = stack.keys.lastOrNull() === key

    /** True when [key] is anywhere in the stack. */
    fun hasStep(key: NavKey): Boolean = key in stack.keys

    /** True when an identify entry with the given [stepId] is in the stack. */
    fun hasStepWithId(stepId: String): Boolean = stack.keys.any { key ->
        key is MapIdentifyKey && key.context.id == stepId
    }

    /** Context of the topmost identify entry with the given [stepId], or null. */
    fun findStepById(stepId: String): MapContext? = stack.keys.asReversed()
        .firstNotNullOfOrNull { key ->
            val context = when (key) {
                is MapIdentifyKey -> key.context
                is MapIdentifyDetailKey -> key.context
                else -> null
            }
            // A null here makes the search continue with the next lower entry.
            context?.takeIf { it.id == stepId }
        }

    /**
     * Replaces the stored context for the step at [key]. The key must still be in the
     * nav stack.
     */
    fun setContext(key: NavKey, layer: MapLayer) {
        // Throws IllegalStateException, so contexts never gains an entry for a step that is
        // already gone.
        check(key in stack.keys) { "Cannot update a removed map step" }
        contexts[key] = layer
    }

    /** Removes [contexts] entries whose step is no longer in the stack. */
    fun removeStale() {
        // Keys are collected first so the map is not modified while its key set is being iterated.
        val keysToRemove = contexts.keys.toList().filter { it !in stack.keys }
        keysToRemove.forEach { contexts.remove(it) }
    }

    /** Publishes [layer] as the pending map buffer on the main thread. */
    suspend fun signal(layer: MapLayer) = withContext(Dispatchers.Main.immediate) {
        // A layer that is not a MapReportEvent clears the pending map instead of setting it.
        pendingMap = layer as? MapReportEvent
    }

    /**
     * Stores [layer] as the context of the active step. Returns false when that step
     * is no longer in the stack.
     */
    suspend fun commitNow(layer: MapLayer): Boolean = withContext(Dispatchers.Main.immediate) {
        // While a pending map is set the owner is MapKey, so the commit succeeds only if MapKey is
        // itself in the stack.
        val owner = activeContext.owner
        if (owner !in stack.keys) return@withContext false
        contexts[owner] = layer
        true
    }

    /** Records a new order identity and bumps [generation]. */
    suspend fun updateOrder(key: String, orderId: String) = withContext(Dispatchers.Main.immediate) {
        lastOrder = key to orderId
        // Changing the generation makes running runGuarded commits skip and makes earlier
        // snapshots fail isSameOrigin.
        generation += 1
    }

    /**
     * Runs [resolve], then [commit] on the main thread only if the active step and
     * [generation] are unchanged. Returns false without running anything when the
     * active step is not a [JobActionCard].
     */
    suspend fun runGuarded(
        commit: suspend () -> Unit,
        resolve: suspend () -> Unit,
    ): Boolean {
        val owner = activeContext.owner as? JobActionCard ?: return false
        // Captured before resolve so that an updateOrder during resolve cancels the commit.
        val startGeneration = generation
        // Runs in the caller's context, not on the main thread.
        resolve()
        withContext(Dispatchers.Main.immediate) {
            // A stale commit is dropped silently. True still means only that the guard ran.
            if (isCurrent(owner, startGeneration)) commit()
        }
        return true
    }

    /**
     * Prunes the stack inside a mutable snapshot and calls [onPruned] when follow-up
     * steps were re-added.
     */
    suspend fun handleEvent() = withContext(Dispatchers.Main.immediate) {
        // One mutable snapshot applies all removals and additions together, so activeFlow and
        // stateFlow never see the stack half pruned.
        val pruned = Snapshot.withMutableSnapshot { pruneStack() }
        if (pruned) onPruned()
    }

    suspend fun cancelPack() = withContext(Dispatchers.Main.immediate) { stack.applyDupe() }

    suspend fun handleLoad(key: SlideSheetKey): Unit = withContext(Dispatchers.Main.immediate) { stack.dispatch(key) }

    /** Closes the step [key]. */
    suspend fun remove(key: NavKey): Unit = withContext(Dispatchers.Main.immediate) { stack.keys.remove(key) }

    suspend fun addStep(layer: MapContext, id: String, isPending: Boolean = false)
        : GainResult? = withContext(Dispatchers.Main.immediate) { stack.gain(layer, id, isPendingOverride = isPending) }

    /** A copy of [DefaultPolygonLayer] with a unique name. */
    private fun nextForwardedLayer(): InfoLayer {
        val base = DefaultPolygonLayer
        forwardCounter += 1
        // For example, the first call yields "forwarded-1" and the second "forwarded-2".
        return base.copy(name = "forwarded-$forwardCounter")
    }

    /**
     * Owner is compared by identity, so an equal but different card counts as changed.
     */
    private fun isCurrent(owner: JobActionCard, startGeneration: Long): Boolean =
        generation == startGeneration && activeContext.owner === owner

    /**
     * Drops every step above the last [JobMenuKey] or anchor step, clears all contexts
     * and the pending map, then re-adds the next keys of the [JobActionCard] steps that
     * were in the stack. Returns true when keys were re-added.
     */
    private fun pruneStack(): Boolean {
        // Collected before truncation and from every card, kept ones included, so a kept card's
        // next keys are appended too.
        val nextKeys = stack.keys.flatMap { key ->
            (key as? JobActionCard)?.nextKeys ?: emptyList()
        }
        val menuIndex = stack.keys.indexOfLast { it == JobMenuKey }
        val anchorIndex = stack.keys.indexOfLast { (it as? NavScreenConfig)?.isAnchor == true }
        // For example, menu at index 2 and anchor at 4 keeps indices 0..4. If both are -1, nothing
        // is removed.
        val keepIndex = maxOf(menuIndex, anchorIndex)
        if (keepIndex >= 0) {
            while (stack.keys.size > keepIndex + 1) {
                stack.keys.removeAt(stack.keys.lastIndex)
            }
        }
        // Cleared for kept steps as well, so their contexts are gone after pruning.
        contexts.clear()
        pendingMap = null
        // Without a menu or anchor step, nothing is re-added even if next keys exist.
        if (keepIndex >= 0 && nextKeys.isNotEmpty()) {
            stack.keys.addAll(nextKeys)
            return true
        }
        return false
    }
}
