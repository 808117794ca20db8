package no.callelor.design.compose.components.scroll

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import no.callelor.design.ui.components.util.scrollFade

/** Fades the scrolled column's edges while there is more to scroll to. */
fun Modifier.FlowState(state: ScrollState): Modifier = scrollFade(state)
