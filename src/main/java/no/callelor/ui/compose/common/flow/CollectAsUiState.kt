/*
 * Reads a StateFlow as Compose State through collectAsState and adds nothing else.
 */
package no.callelor.ui.compose.common.flow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

@Composable
fun <T> StateFlow<T>.collectAsUiState(): State<T> = collectAsState()
