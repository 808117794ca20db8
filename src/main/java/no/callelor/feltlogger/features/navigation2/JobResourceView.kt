/*
 * Chooses what a job screen shows for a Resource: its content when data is present, otherwise a
 * centred error text, a spinner or a message.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.callelor.common.model.ErrorState
import no.callelor.common.model.LoadingState
import no.callelor.common.model.Resource
import app.resources.PageStrings
import org.jetbrains.compose.resources.stringResource

/** A job screen's state: its content when loaded, else a spinner, the error or the empty message. */
@Composable
internal fun <T> JobResourceView(state: Resource<T>, content: @Composable (T) -> Unit) {
    // Any state with non-null data goes straight to content, whatever its kind; the box below is
    // reached only by states without data.
    state.data?.let { return content(it) }
    Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
        // An error without a message shows the generic error string. A state that is neither error
        // nor loading shows its message, or a spinner when it has none.
        when (state) {
            is ErrorState -> Text(state.message ?: stringResource(PageStrings.somethingWentWrong), color = MaterialTheme.colorScheme.error)
            LoadingState -> CircularProgressIndicator()
            else -> state.message?.let { Text(it) } ?: CircularProgressIndicator()
        }
    }
}
