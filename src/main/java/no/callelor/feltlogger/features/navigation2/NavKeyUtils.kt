package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.NavKey
import no.callelor.feltlogger.datasources.map.state.JobMapState
import no.callelor.feltlogger.datasources.map.state.MapState
import no.callelor.feltlogger.datasources.map.state.SectionImageForJob
import no.callelor.library.navigation.PanelContent
import no.callelor.library.navigation.PaneTransition as PanelMode

// Navigation helpers that work on a list of [NavKey] values.

/** Returns the desired [PanelMode] for [key], defaulting to SlideInLeft. */
fun presentationOf(key: NavKey): PanelMode =
    (key as? PanelContent)?.presentation() ?: PanelMode.SlideInLeft

/** True when every key in [snap] uses the plain left-slide presentation. */
fun isLeftSlideStack(snap: List<NavKey>): Boolean =
    snap.all { presentationOf(it) == PanelMode.SlideInLeft } &&
        (snap.lastOrNull() as? NavScreenConfig)?.usesHalfMap != true

/**
 * Finds the key that should anchor the current presentation, in priority order:
 * Dialog → BottomSheet → Fullscreen → SlideInRight → SlideInLeft (hidden when map is minimized).
 */
fun findAnchorIndex(snap: List<NavKey>, sheet: MapState): SealedNavKey =
    when {
        // Branch order sets the priority, and the first match wins.
        snap.indexOfLast { presentationOf(it) == PanelMode.Dialog } >= 0 ->
            snap.indexOfLast { presentationOf(it) == PanelMode.Dialog }.let { RemoveAtAction(it) }

        snap.indexOfLast { presentationOf(it) == PanelMode.BottomSheet } >= 0 ->
            snap.indexOfLast { presentationOf(it) == PanelMode.BottomSheet }.let { RemoveAtAction(it) }

        snap.indexOfLast { presentationOf(it) == PanelMode.Fullscreen } >= 0 ->
            snap.indexOfLast { presentationOf(it) == PanelMode.Fullscreen }.let { RemoveAtAction(it) }

        snap.indexOfLast { presentationOf(it) == PanelMode.SlideInRight } >= 0
            && sheet !is SectionImageForJob ->
            snap.indexOfLast { presentationOf(it) == PanelMode.SlideInRight }.let { RemoveAtAction(it) }

        // "> 0" keeps the root key. This half-map branch runs before the minimized-map check, so a
        // half-map left panel is removed before the map pops.
        snap.indexOfLast { presentationOf(it) == PanelMode.SlideInLeft } > 0
            && sheet !is SectionImageForJob
            && (snap.getOrNull(snap.indexOfLast { presentationOf(it) == PanelMode.SlideInLeft }) as? NavScreenConfig)?.usesHalfMap == true ->
            snap.indexOfLast { presentationOf(it) == PanelMode.SlideInLeft }.let { RemoveAtAction(it) }

        sheet is JobMapState && sheet.isMinimized || sheet is SectionImageForJob -> MapPopAction

        // Index 0 is never chosen, so the bottom key always stays.
        snap.indexOfLast { presentationOf(it) == PanelMode.SlideInLeft } > 0 ->
            snap.indexOfLast { presentationOf(it) == PanelMode.SlideInLeft }.let { RemoveAtAction(it) }

        else -> NoneAction
    }

/**
 * Returns the [PanelMode] to display for [snap] given the current [sheet] state,
 * or null when no panel should be shown.
 */
fun resolvePresentation(
    snap: List<NavKey>,
    sheet: MapState,
    leftSelected: Boolean,
    rightSelected: Boolean,
): PanelMode? {
    val anchor = findAnchorIndex(snap, sheet)
    // MapPopAction and NoneAction mean no panel is shown.
    if (anchor !is RemoveAtAction) return null
    // Dialog and BottomSheet anchors also fall to null here.
    return when (presentationOf(snap[anchor.index])) {
        PanelMode.Fullscreen -> PanelMode.Fullscreen
        PanelMode.SlideInRight -> if (rightSelected) PanelMode.SlideInRight else null
        PanelMode.SlideInLeft -> if (leftSelected) PanelMode.SlideInLeft else null
        else -> null
    }
}

/**
 * Keeps only the first SlideInLeft key and removes every Fullscreen and SlideInRight key.
 * Mutates [stack] in-place.
 */
fun keepSingleLeftSlide(stack: MutableList<NavKey>) {
    var seenLeft = false
    val iter = stack.listIterator()
    while (iter.hasNext()) {
        when (presentationOf(iter.next())) {
            PanelMode.Fullscreen,
            PanelMode.SlideInRight -> iter.remove()

            // For example, [L1, R, L2, F] becomes [L1].
            PanelMode.SlideInLeft -> if (seenLeft) iter.remove() else seenLeft = true

            else -> Unit
        }
    }
}

/**
 * Appends [newKey] to [stack] after removing the SlideInLeft keys (except [MapElevationProfileKey])
 * above the last [JobMenuKey]. Without a [JobMenuKey], only those that use the half map are removed.
 */
fun pushKey(stack: MutableList<NavKey>, newKey: NavKey) {
    val toolMapIdx = stack.indexOfLast { it == JobMenuKey }
    // Walking downward keeps removeAt from shifting indices not yet visited. With no JobMenuKey
    // (index -1) the whole stack is scanned. JobMenuKey itself is never removed.
    for (i in stack.lastIndex downTo toolMapIdx + 1) {
        val key = stack[i]
        val removable = presentationOf(key) == PanelMode.SlideInLeft && key != MapElevationProfileKey &&
            (toolMapIdx >= 0 || (key as? NavScreenConfig)?.usesHalfMap == true)
        if (removable) {
            stack.removeAt(i)
        }
    }
    // No duplicate check, so an equal key already on the stack remains.
    stack.add(newKey)
}
