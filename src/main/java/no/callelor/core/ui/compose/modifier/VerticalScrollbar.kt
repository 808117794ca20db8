/*
 * Gives a lazy list a vertical scrollbar by passing its scroll state to the design system's
 * scrollbar modifier.
 */
package no.callelor.core.ui.compose.modifier

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import no.callelor.design.ui.components.scrollbar.scrollbar

fun Modifier.verticalScrollbar(state: LazyListState): Modifier = scrollbar(state)
