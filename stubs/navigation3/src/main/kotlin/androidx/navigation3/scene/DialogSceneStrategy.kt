// Stands in for androidx.navigation3.scene.DialogSceneStrategy: its desktop runtime is not served by Maven Central.
package androidx.navigation3.scene

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavMetadataKey
import androidx.navigation3.runtime.contains

/** Shows a top entry marked by [dialog] in a dialog over the entries below it. */
class DialogSceneStrategy<T : Any> : SceneStrategy<T> {
    override fun SceneStrategyScope<T>.calculateScene(entries: List<NavEntry<T>>): Scene<T>? {
        val top = entries.lastOrNull()?.takeIf { it.metadata.contains(DialogKey) } ?: return null
        return DialogScene(top, entries.dropLast(1), onBack)
    }

    private class DialogScene<T : Any>(
        entry: NavEntry<T>,
        override val overlaidEntries: List<NavEntry<T>>,
        onBack: () -> Unit,
    ) : OverlayScene<T> {
        override val key: Any = entry.contentKey
        override val entries = listOf(entry)
        override val previousEntries = overlaidEntries
        override val content: @Composable () -> Unit = { Dialog(onDismissRequest = onBack) { entry.Content() } }
    }

    data object DialogKey : NavMetadataKey

    companion object {
        /** Metadata of an entry shown as a dialog. */
        fun dialog(): Map<String, Any> = mapOf(DialogKey.toString() to true)
    }
}
