// Stands in for androidx.navigation3.ui.NavDisplay: its desktop runtime is not served by Maven Central.
package androidx.navigation3.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.backhandler.BackHandler
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavEntryDecorator
import androidx.navigation3.scene.OverlayScene
import androidx.navigation3.scene.Scene
import androidx.navigation3.scene.SceneStrategy
import androidx.navigation3.scene.SceneStrategyScope

/**
 * Shows the back stack: each key is resolved by [entryProvider] and wrapped by [entryDecorators];
 * the first of [sceneStrategies] that makes a scene of the entries wins, else the top entry is
 * shown alone. Overlay scenes are drawn over the scene of the entries they cover. Back calls [onBack].
 * The scenes are swapped without animation, so the transition specs are not used.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun <T : Any> NavDisplay(
    backStack: List<T>,
    onBack: () -> Unit,
    entryDecorators: List<NavEntryDecorator<T>>,
    sceneStrategies: List<SceneStrategy<T>>,
    transitionSpec: AnimatedContentTransitionScope<Scene<T>>.() -> ContentTransform,
    popTransitionSpec: AnimatedContentTransitionScope<Scene<T>>.() -> ContentTransform,
    predictivePopTransitionSpec: AnimatedContentTransitionScope<Scene<T>>.() -> ContentTransform,
    entryProvider: (T) -> NavEntry<T>,
) {
    val entries = backStack.map { navKey ->
        val entry = entryProvider(navKey)
        // Built under the entry's content key: Compose keeps a composable lambda made here by its place,
        // so an entry still shown while it leaves (a pane sliding out) would draw the entry that took its
        // place in the back stack, and compose that one twice ("Key … was used multiple times").
        key(entry.contentKey) {
            entryDecorators.foldRight(entry) { decorator, inner ->
                NavEntry(inner.key, inner.contentKey, inner.metadata) { decorator.decorate(inner) }
            }
        }
    }
    // Content keys shown last time: the ones now gone are popped.
    val shown = remember { mutableListOf<Any>() }
    val contentKeys = entries.map { it.contentKey }
    SideEffect {
        (shown - contentKeys.toSet()).forEach { key -> entryDecorators.forEach { it.onPop(key) } }
        shown.clear()
        shown.addAll(contentKeys)
    }

    val scope = SceneStrategyScope<T>(onBack)
    fun sceneOf(entries: List<NavEntry<T>>): Scene<T> =
        sceneStrategies.firstNotNullOfOrNull { with(it) { scope.calculateScene(entries) } }
            ?: SinglePaneScene(entries.last(), entries.dropLast(1))
    var scene = sceneOf(entries)
    val overlays = mutableListOf<Scene<T>>()
    while (scene is OverlayScene<T> && scene.overlaidEntries.isNotEmpty()) {
        overlays.add(0, scene)
        scene = sceneOf(scene.overlaidEntries)
    }

    BackHandler(enabled = (overlays.lastOrNull() ?: scene).previousEntries.isNotEmpty(), onBack = onBack)
    Box {
        // Swapped by its key, not animated: the program's transitions are none.
        key(scene.key) { scene.content() }
        overlays.forEach { key(it.key) { it.content() } }
    }
}

private class SinglePaneScene<T : Any>(
    entry: NavEntry<T>,
    override val previousEntries: List<NavEntry<T>>,
) : Scene<T> {
    override val key: Any = entry.contentKey
    override val entries = listOf(entry)
    override val content: @Composable () -> Unit = { entry.Content() }
}
