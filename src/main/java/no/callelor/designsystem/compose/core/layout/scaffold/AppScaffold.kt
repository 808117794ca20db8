/*
 * Offers two screen frames built on Material3 Scaffold. The first draws a top bar with a close
 * action and the caller's actions, adds a progress bar under it while loading, and pads its
 * content by the scaffold's insets. The second has no top bar and hands its resource to the shared
 * resource view.
 */
package no.callelor.designsystem.compose.core.layout.scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import no.callelor.common.model.Resource
import no.callelor.design.compose.components.layout.resource.ResourceContent
import no.callelor.design.compose.components.layout.scaffold.AppTopBar

/** Screen with a closable top bar, its [actions] and a progress bar while [isLoading]. */
@Composable
fun AppScaffold(
    title: String,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    containerColor: Color = MaterialTheme.colorScheme.background,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable () -> Unit,
) {
    Scaffold(
        modifier,
        topBar = {
            Column {
                AppTopBar(title, onNavigation = onClose, close = true, actions = actions)
                // The progress bar sits in the top bar's column. Showing it makes the top bar
                // taller, so the scaffold's padding pushes the content down instead of covering
                // it.
                if (isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
            }
        },
        containerColor = containerColor,
    ) { padding -> Box(Modifier.fillMaxSize().padding(padding)) { content() } }
}

/** Screen showing a resource: its data through [content], or its loading or error state; retry reports [onEvent]. */
@Composable
fun <T> AppScaffold(
    state: Resource<T>,
    onEvent: (Resource<T>) -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.background,
    content: @Composable (T) -> Unit,
) {
    // The lambda handed to ResourceContent reports the very state this scaffold was given, so the
    // caller learns which resource to act on.
    Scaffold(modifier, containerColor = containerColor) { padding ->
        ResourceContent(state, Modifier.padding(padding), onEvent = { onEvent(state) }) { content(it) }
    }
}
