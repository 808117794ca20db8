// Stands in for androidx.navigation3.scene (Scene, OverlayScene, SceneStrategy, SceneStrategyScope):
// its desktop runtime is not served by Maven Central.
package androidx.navigation3.scene

import androidx.compose.runtime.Composable
import androidx.navigation3.runtime.NavEntry

/** What the display shows at once: [entries], drawn by [content]; back leaves [previousEntries]. */
interface Scene<T : Any> {
    val key: Any
    val entries: List<NavEntry<T>>
    val previousEntries: List<NavEntry<T>>
    val content: @Composable () -> Unit
}

/** A scene drawn over the scene made of [overlaidEntries]. */
interface OverlayScene<T : Any> : Scene<T> {
    val overlaidEntries: List<NavEntry<T>>
}

class SceneStrategyScope<T : Any>(val onBack: () -> Unit)

/** Makes a scene of the back stack's entries, or null to let the next strategy try. */
interface SceneStrategy<T : Any> {
    fun SceneStrategyScope<T>.calculateScene(entries: List<NavEntry<T>>): Scene<T>?
}
