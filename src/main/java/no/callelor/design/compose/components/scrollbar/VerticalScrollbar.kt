/*
 * Draggable vertical scrollbars from the foundation library, one overload each for ScrollState and
 * LazyListState. The two other functions are names for the ScrollState overload.
 */
package no.callelor.design.compose.components.scrollbar

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollbarAdapter
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A draggable scrollbar for a scrolled column. */
@Composable
fun VerticalScrollbar(modifier: Modifier = Modifier, scrollState: ScrollState) =
    androidx.compose.foundation.VerticalScrollbar(rememberScrollbarAdapter(scrollState), modifier)

/** A draggable scrollbar for a lazy list. */
@Composable
fun VerticalScrollbar(modifier: Modifier = Modifier, listState: LazyListState) =
    androidx.compose.foundation.VerticalScrollbar(rememberScrollbarAdapter(listState), modifier)

/**
 * Same scrollbar, under another name.
 */
@Composable
fun ScrollIndicator(modifier: Modifier = Modifier, scrollState: ScrollState) = VerticalScrollbar(modifier, scrollState)

/**
 * Despite its name, it draws the ScrollState scrollbar rather than any footer.
 */
@Composable
fun ResourceFooter(modifier: Modifier = Modifier, scrollState: ScrollState) = VerticalScrollbar(modifier, scrollState)
