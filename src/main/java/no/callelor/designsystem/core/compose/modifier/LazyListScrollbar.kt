/*
 * Exposes the lazy-list scrollbar under this package and name, passing the state and colour
 * straight through.
 */
package no.callelor.designsystem.core.compose.modifier

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import no.callelor.design.ui.components.scrollbar.scrollbar

fun Modifier.lazyListScrollbar(state: LazyListState, color: Color? = null): Modifier = scrollbar(state, color)
