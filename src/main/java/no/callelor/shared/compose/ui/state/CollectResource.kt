/*
 * Reads a StateFlow as Compose State by delegating straight to collectAsState.
 */
package no.callelor.shared.compose.ui.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

@Composable
fun <T> StateFlow<T>.collectResource(): State<T> = collectAsState()
