@file:OptIn(ExperimentalComposeUiApi::class)

package no.callelor.design.components.back

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.PredictiveBackHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.callelor.design.android.ui.ActiveBackHandlers
import no.callelor.design.android.ui.LocalBackEnabled

/** One step of a back gesture; progress runs from 0 to 1. */
class LocationSource(val progress: Float)

/** Hands a back gesture's events to [onBack]; the gesture counts as done when the flow completes. */
@Composable
fun PaneBackHandler(enabled: Boolean = true, onBack: suspend (Flow<LocationSource>) -> Unit) {
    val active = enabled && LocalBackEnabled.current
    if (active) {
        DisposableEffect(Unit) {
            ActiveBackHandlers.count++
            onDispose { ActiveBackHandlers.count-- }
        }
    }
    PredictiveBackHandler(active) { events -> onBack(events.map { LocationSource(it.progress) }) }
}

/** Full-size container of the panes, shown while [isVisible]. */
@Composable
fun PaneContainer(isVisible: Boolean, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    if (isVisible) Box(modifier.fillMaxSize()) { content() }
}
