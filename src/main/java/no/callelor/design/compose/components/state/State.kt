/*
 * Thin helpers: one collects a StateFlow as Compose State, and one forwards to scrollFade.
 */
package no.callelor.design.compose.components.state

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.StateFlow
import no.callelor.design.ui.components.util.scrollFade

/**
 * collectAsState starts from the flow's current value.
 */
@Composable
fun <T> collectViewState(flow: StateFlow<T>): State<T> = flow.collectAsState()

fun Modifier.scrollEdgeEffect(state: ScrollState): Modifier = scrollFade(state)
