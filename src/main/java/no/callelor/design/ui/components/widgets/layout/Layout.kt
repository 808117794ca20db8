/*
 * Bundles small screen building blocks: a scaffold with a back button, a loader that waits for a
 * view state's data, and error and info message views built on one shared message component.
 */
package no.callelor.design.ui.components.widgets.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import no.callelor.common.model.ViewState
import no.callelor.design.compose.components.layout.scaffold.ScreenScaffold
import no.callelor.design.core.compose.component.message.MessageView

@Composable
fun SimpleScaffold(
    title: String,
    onBackClick: () -> Unit,
    containerColor: Color = MaterialTheme.colorScheme.background,
    showBackButton: Boolean = true,
    content: @Composable () -> Unit,
) = ScreenScaffold(title, onBackClick = onBackClick, showBackButton = showBackButton, containerColor = containerColor, content = content)

/** Shows a progress indicator until the state has content. */
@Composable
fun ViewStateLayout(viewState: ViewState<*>, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier) {
        // Only the data decides. A view state without data shows the spinner whatever else it
        // holds, and any non-null data shows the content.
        if (viewState.data == null) CircularProgressIndicator(Modifier.align(Alignment.Center)) else content()
    }
}

/**
 * Differs from InfoMessage only in passing the theme's error colour.
 */
@Composable
fun ErrorMessage(modifier: Modifier = Modifier, message: String) =
    MessageView(message, modifier, color = MaterialTheme.colorScheme.error)

@Composable
fun InfoMessage(modifier: Modifier = Modifier, message: String) = MessageView(message, modifier)
