/*
 * Turns a back stack whose top entry carries the sheet marker into an overlay scene.
 * calculateScene looks only at the last entry, and SheetScene draws that entry in a rounded
 * surface at the bottom of a dimmed full-size box, while the entries under it stay on screen as
 * overlaid entries. The metadata from sheet() puts both the marker and the expand flag on an
 * entry, and the flag picks between a fixed and a capped height. Taps on the dimmed area call the
 * scope's onBack, while taps on the sheet itself are absorbed.
 */
package no.callelor.library.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.scene.OverlayScene
import androidx.navigation3.scene.Scene
import androidx.navigation3.scene.SceneStrategy
import androidx.navigation3.scene.SceneStrategyScope

/**
 * Shows a top entry marked by [sheet] in a bottom sheet over the entries below it, its content
 * padded by [contentPadding]; a click on the dimmed area above goes back.
 */
class BottomSheetSceneStrategy<T : Any>(private val contentPadding: PaddingValues) : SceneStrategy<T> {
    override fun SceneStrategyScope<T>.calculateScene(entries: List<NavEntry<T>>): Scene<T>? {
        // Returns null for an empty stack or an unmarked top entry, so no sheet scene is made;
        // only the presence of the key counts, not its value.
        val top = entries.lastOrNull()?.takeIf { it.metadata.containsKey(BOTTOM_SHEET) } ?: return null
        // A missing or non-Boolean expand flag reads as false because of the == true test.
        return SheetScene(top, entries.dropLast(1), top.metadata[EXPAND_FULLY] == true, contentPadding, onBack)
    }

    private class SheetScene<T : Any>(
        entry: NavEntry<T>,
        override val overlaidEntries: List<NavEntry<T>>,
        expandFully: Boolean,
        contentPadding: PaddingValues,
        onBack: () -> Unit,
    ) : OverlayScene<T> {
        /**
         * Keyed by the sheet entry's content key, so each sheet entry gets its own scene.
         */
        override val key: Any = entry.contentKey
        override val entries = listOf(entry)
        override val previousEntries = overlaidEntries
        override val content: @Composable () -> Unit = {
            BoxWithConstraints(
                Modifier.fillMaxSize()
                    .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.32f))
                    .clickable(remember { MutableInteractionSource() }, null, onClick = onBack),
                contentAlignment = Alignment.BottomCenter,
            ) {
                // Both cases cap at 90% of the room. With 800 dp available, a full sheet is 720 dp
                // tall, and a normal one wraps its content up to 720 dp.
                val height = if (expandFully) Modifier.height(maxHeight * 0.9f) else Modifier.heightIn(max = maxHeight * 0.9f)
                // Its empty click handler absorbs taps on the sheet, so they never reach the
                // scrim's onBack.
                Surface(
                    Modifier.fillMaxWidth().then(height)
                        .clickable(remember { MutableInteractionSource() }, null) {},
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                ) {
                    Box(Modifier.padding(contentPadding)) { entry.Content() }
                }
            }
        }
    }

    companion object {
        internal const val BOTTOM_SHEET = "BottomSheetSceneStrategy.BOTTOM_SHEET"
        private const val EXPAND_FULLY = "BottomSheetSceneStrategy.EXPAND_FULLY"

        /** Metadata of an entry shown as a bottom sheet, opened to its full height if [expandFully]. */
        fun sheet(expandFully: Boolean = false): Map<String, Any> = mapOf(BOTTOM_SHEET to true, EXPAND_FULLY to expandFully)
    }
}

typealias SheetSceneStrategy<T> = BottomSheetSceneStrategy<T>

/** Metadata of an entry shown as a bottom sheet. */
fun BottomSheetSceneStrategy.Companion.bottomSheet(): Map<String, Any> = sheet()
