/*
 * Two ways to read a StateFlow as Compose state. The extension collects only while the lifecycle
 * is at least started. FlowState.collectAsState collects for as long as it stays in composition.
 */
package no.callelor.core.ui.compose.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow

/** Collects while the window's lifecycle is at least started. */
@Composable
fun <T> StateFlow<T>.collectAsLifecycleState(): State<T> = collectAsStateWithLifecycle()

object FlowState {
    @Composable
    fun <T> collectAsState(flow: StateFlow<T>): State<T> = flow.collectAsState()
}
