/*
 * Derives one stack's pane-sheet constraints by passing its top key's contract and covered flag to
 * PaneSheetRules.resolveMode.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.NavKey
import no.callelor.feltlogger.datasources.map.state.PaneSheetConstraints

/**
 * Snapshot of one navigation stack's sheet-relevant state: its [leftKeys],
 * whether it is [covered], and the layout.
 */
data class PaneSheetNavigation(
    val leftKeys: List<NavKey>,
    val covered: Boolean,
    val isLargeScreen: Boolean,
    val mapsGraphicsBlending: Boolean,
) {
    /**
     * Only the top key counts; a top key that isn't a NavScreenConfig yields null.
     */
    val lastSheetKey: NavScreenConfig? get() = leftKeys.lastOrNull() as? NavScreenConfig
    /**
     * Without a config key on top, small screens fall back to full-only constraints; this is
     * recomputed on every read.
     */
    val resolveMode: PaneSheetConstraints
        get() = PaneSheetRules.resolveMode(
            presentation = lastSheetKey?.screenMode ?: PresentationStyle.FullScreenOnly,
            navigation = lastSheetKey?.visibilityScope ?: NavigationStyle.FullOnly,
            covered = covered,
            isLargeScreen = isLargeScreen,
        )
}
