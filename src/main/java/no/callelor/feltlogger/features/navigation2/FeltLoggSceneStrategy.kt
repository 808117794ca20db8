package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.contains
import androidx.navigation3.scene.DialogSceneStrategy
import androidx.navigation3.scene.Scene
import androidx.navigation3.scene.SceneStrategy
import androidx.navigation3.scene.SceneStrategyScope
import no.callelor.library.navigation.PaneTransition
import no.callelor.library.navigation.SceneHost

/**
 * Navigation3 [SceneStrategy] that maps FeltLogg navigation intent to a [Scene].
 *
 * - Any active modal (sheet/dialog metadata): defer to the BottomSheet or Dialog strategy (return null).
 * - Normal screens (no modal): a single [ListDetailScene] built from the most recent entry of each pane type.
 */
class FeltLoggSceneStrategy<T : Any>(
    private val host: SceneHost,
) : SceneStrategy<T> {

    /**
     * An empty stack yields no scene, and returning null lets the next strategy in the chain try.
     */
    override fun SceneStrategyScope<T>.calculateScene(entries: List<NavEntry<T>>): Scene<T>? {
        if (entries.isEmpty()) return null
        val lastEntry = entries.last()

        // Modal overlays (sheets/dialogs) are left to their own strategies.
        if (
            lastEntry.metadata.contains(DialogSceneStrategy.DialogKey) ||
            lastEntry.metadata.containsKey("BottomSheetSceneStrategy.BOTTOM_SHEET")
        ) {
            // Only the top entry is checked here. When it is a dialog or bottom sheet, the whole
            // stack goes to those strategies.
            return null
        }

        // Only non-modal screens take part in the pane scene.
        val normalEntries = entries.filterNot { entry ->
            entry.metadata.contains(DialogSceneStrategy.DialogKey) ||
                entry.metadata.containsKey("BottomSheetSceneStrategy.BOTTOM_SHEET")
        }

        // Read each entry's pane configuration from its metadata, falling back to defaults.
        val paneEntries = normalEntries.map { entry ->
            val type = (entry.metadata[PANE_TYPE] as? PaneTransition) ?: PaneTransition.SlideInLeft
            // Missing or wrongly typed metadata falls back to these defaults. Apart from pane
            // type, they match buildMetadata's parameter defaults, so a bare entry behaves like a
            // default-built one.
            val presentation = (entry.metadata[PANE_PRESENTATION] as? PaneLayout) ?: PaneLayout.FullScreenOnly
            val sheetBelowMapMenu = (entry.metadata[SHEET_BELOW_MAP_MENU] as? Boolean) ?: false
            val contentScrollDrivesSheet = (entry.metadata[CONTENT_SCROLL_DRIVES_SHEET] as? Boolean) ?: true
            val sheetBehavior = (entry.metadata[SHEET_BEHAVIOR] as? SheetBehavior) ?: SheetBehavior.All
            PaneEntry(
                entry = entry,
                type = type,
                presentation = presentation,
                sheetBelowMapMenu = sheetBelowMapMenu,
                contentScrollDrivesSheet = contentScrollDrivesSheet,
                sheetBehavior = sheetBehavior
            )
        }
        if (paneEntries.isEmpty()) return null

        // Most recent SlideInLeft, SlideInRight and Fullscreen entry; the top entry when none of them is present.
        val primaryAndDetailEntries = listOfNotNull(
            paneEntries.lastOrNull { it.type == PaneTransition.SlideInLeft },
            paneEntries.lastOrNull { it.type == PaneTransition.SlideInRight },
            paneEntries.lastOrNull { it.type == PaneTransition.Fullscreen },
        ).ifEmpty { listOf(paneEntries.last()) }
            .map { it.entry }

        // Every stack this strategy accepts gets the same key, so successive results count as one
        // scene.
        val sceneKey = "main"
        // Stack Left A, Right B, Left C gives primaryAndDetailEntries [C, B] in Left, Right,
        // Fullscreen order, while paneEntries keeps A, B and C.
        return ListDetailScene(
            key = sceneKey,
            primaryAndDetailEntries = primaryAndDetailEntries,
            backPaneEntries = listOf(),
            paneEntries = paneEntries,
            host = host
        )
    }

    /**
     * Keys carry the class-name prefix so they don't collide with other strategies' keys in one
     * metadata map.
     */
    companion object SceneMetadata {
        /** Metadata key for the pane type of an entry. */
        internal const val PANE_TYPE = "FeltLoggSceneStrategy.PANE_TYPE"

        /** Metadata key for the pane presentation of an entry. */
        internal const val PANE_PRESENTATION = "FeltLoggSceneStrategy.PANE_PRESENTATION"

        /**
         * These must match the keys that calculateScene reads, or entries silently get defaults.
         */
        internal const val SHEET_BELOW_MAP_MENU = "FeltLoggSceneStrategy.SHEET_BELOW_MAP_MENU"
        internal const val CONTENT_SCROLL_DRIVES_SHEET = "FeltLoggSceneStrategy.CONTENT_SCROLL_DRIVES_SHEET"
        internal const val SHEET_BEHAVIOR = "FeltLoggSceneStrategy.SHEET_BEHAVIOR"

        /** Converts [NavScreenConfig] to the metadata map consumed by this strategy. */
        fun toMetadata(key: NavScreenConfig): Map<String, Any?> =
            buildMetadata(key.paneType, key.screenMode, key.isSheetBelowMapMenu, key.isContentScrollDrivesSheet, key.sheetBehavior)

        /**
         * Always writes all five keys, so entries built by toMetadata never depend on
         * calculateScene's fallbacks.
         */
        private fun buildMetadata(
            paneType: PaneTransition,
            presentation: PaneLayout = PaneLayout.FullScreenOnly,
            sheetBelowMapMenu: Boolean = false,
            contentScrollDrivesSheet: Boolean = true,
            sheetBehavior: SheetBehavior = SheetBehavior.All,
        ): Map<String, Any?> =
            mapOf(
                PANE_TYPE to paneType,
                PANE_PRESENTATION to presentation,
                SHEET_BELOW_MAP_MENU to sheetBelowMapMenu,
                CONTENT_SCROLL_DRIVES_SHEET to contentScrollDrivesSheet,
                SHEET_BEHAVIOR to sheetBehavior,
            )
    }
}
