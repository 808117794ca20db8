package no.callelor.library.navigation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation3.runtime.NavEntry

/**
 * Shows the top of [entries], a stack of [pane] panes, and animates a push or pop with [transition]
 * (initial, target, is back). Nothing is shown while [expanded] gives a [PaneLayout.Sheet] pane's
 * room to the map.
 */
@Composable
fun AnimatedNavDisplay(
    entries: List<NavEntry<*>>,
    pane: PaneTransition,
    layout: PaneLayout,
    expanded: Boolean,
    transition: (NavEntry<*>?, NavEntry<*>?, Boolean) -> ContentTransform,
    label: String,
    content: @Composable (NavEntry<*>?) -> Unit,
) {
    if (expanded && layout == PaneLayout.Sheet) return
    val depths = remember { mutableMapOf<Any, Int>() }
    val top = entries.lastOrNull()
    top?.let { depths[it.contentKey] = entries.size }
    AnimatedContent(
        targetState = top,
        transitionSpec = {
            // Back when the new top sits lower in the stack than the one leaving.
            val isBack = (depths[targetState?.contentKey] ?: 0) < (depths[initialState?.contentKey] ?: 0)
            transition(initialState, targetState, isBack)
        },
        contentKey = { it?.contentKey },
        label = "$label-$pane",
    ) { content(it) }
}

/**
 * Shows the top of [entries], a stack of [pane] panes, sliding it in and out by [transitionSpec]
 * (initial, target, is forward); a pane is forward unless the stack shrinks ([peekMode]). While the
 * [config]'s host runs a back gesture over this pane type, the pane follows it to the right.
 */
@Composable
fun <T : Any> RightPaneAnimatedVisibility(
    entries: List<NavEntry<T>>,
    pane: PaneTransition,
    config: PaneConfig,
    peekMode: Boolean,
    transitionSpec: (NavEntry<T>?, NavEntry<T>?, Boolean) -> ContentTransform,
    label: String,
    modifier: Modifier = Modifier,
    content: @Composable (NavEntry<T>) -> Unit,
) {
    val host = config.host
    AnimatedContent(
        targetState = entries.lastOrNull(),
        modifier = modifier.graphicsLayer {
            if (host.currentTransition() == pane) translationX = size.width * host.progress
        },
        transitionSpec = { transitionSpec(initialState, targetState, !peekMode) },
        contentKey = { it?.contentKey },
        label = label,
    ) { entry ->
        if (entry != null) Box(Modifier.fillMaxSize()) { content(entry) }
    }
}

/** View models that live as long as the navigation host that remembers this owner. */
@Composable
fun rememberNavViewModelStoreOwner(): ViewModelStoreOwner {
    val owner = remember { object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() } }
    DisposableEffect(owner) { onDispose { owner.viewModelStore.clear() } }
    return owner
}
