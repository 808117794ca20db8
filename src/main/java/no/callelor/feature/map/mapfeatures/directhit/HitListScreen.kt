/*
 * Lists the collection's identify results in a scrollable lazy column, one HitListItem per result,
 * with every row sharing the query state and callbacks.
 */
package no.callelor.feature.map.mapfeatures.directhit

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import no.callelor.design.ui.components.scrollbar.scrollbar
import no.callelor.feature.map.mapfeatures.edit.action.MapAction

@Composable
fun HitListScreen(
    modifier: Modifier = Modifier,
    listState: LazyListState,
    hits: HitCollection,
    query: MutableState<String>,
    onGeometry: (MapAction) -> Any?,
    onSelected: ((String) -> Unit)? = null
) {
    // One list state drives both the column and the scrollbar modifier, so the bar follows
    // scrolling.
    LazyColumn(
        modifier = modifier.scrollbar(listState),
        state = listState
    ) {
        // When onSelected is left as its null default, tapping a row fills the query instead.
        items(hits.identifyResults) { hit ->
            HitListItem(
                hit = hit,
                onSelected = onSelected,
                query = query,
                onGeometry = onGeometry
            )
        }
    }
}
