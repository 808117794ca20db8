package no.callelor.feltlogger.features.navigation2

import no.callelor.feltlogger.datasources.map.state.MapMode
import no.callelor.feltlogger.datasources.map.state.PaneSheetConstraints

typealias PaneLayout = no.callelor.library.navigation.PaneLayout

typealias PresentationStyle = no.callelor.library.navigation.PaneLayout

typealias PaneDisplayMode = no.callelor.library.navigation.PaneLayout

/** The sheet detents a pane allows on small screens. */
enum class SheetBehavior(val constraints: PaneSheetConstraints) {
    All(PaneSheetConstraints(MapMode.entries.toSet(), MapMode.Full)),
    FullOrCollapsed(PaneSheetConstraints(setOf(MapMode.Full, MapMode.Collapsed), MapMode.Full)),
    HalfOnly(PaneSheetConstraints(setOf(MapMode.Half), MapMode.Half)),
    FullOnly(PaneSheetConstraints(setOf(MapMode.Full), MapMode.Full)),
}

typealias NavigationStyle = SheetBehavior

typealias SheetProfile = SheetBehavior

/** How one pane replaces another. */
enum class TransitionType { Parallax, Crossfade, None }

/** What the map back stack does for the current layer. */
enum class BackstackAction { None, OpenReport, StartDrawing }

val PaneSheetConstraints.Companion.default: PaneSheetConstraints get() = getDefault()

/** The sheet's detents by layout: the side drawer of a large screen has no Half, which falls back to Collapsed. */
fun defaultSheetConstraints(isLargeScreen: Boolean): PaneSheetConstraints =
    if (isLargeScreen) PaneSheetConstraints(setOf(MapMode.Full, MapMode.Collapsed), MapMode.Collapsed)
    else PaneSheetConstraints.default
