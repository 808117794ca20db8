/*
 * Shows search results as a scrolling list of tappable rows, each with a title, an optional
 * smaller subtitle in the theme's secondary text colour, and a divider below. A tap calls onSelect
 * with the navigation flag given to the list and the tapped result, through a SearchSelectAction
 * built for each row.
 */
package no.callelor.feature.map.mapfeatures.search2

import androidx.compose.runtime.MutableState as aR
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import no.callelor.core.ui.design.components.divider.ListDivider
import no.callelor.feature.map.mapfeatures.query.SearchResult
import unnamed.secondaryText

@Composable
private fun SearchResultsList(
    results: List<SearchResult>,
    onSelect: (aR<Boolean>, SearchResult) -> Unit,
    navigation: aR<Boolean>,
) {
    LazyColumn {
        // One row per result; an empty list draws nothing, not even a divider.
        items(results) { result ->
            val onClick = remember(onSelect, result) {
                // Keyed on onSelect and result, so recompositions reuse the same click object;
                // navigation is not a key, so the action keeps the flag it was built with until
                // one of those two changes.
                SearchSelectAction(navigation, onSelect, result)
            }
            Column(
                modifier = Modifier
                    .clickable(onClick = onClick)
                    .fillMaxWidth()
                    .padding(16.dp),
            ) {
                Text(
                    text = result.title,
                )

                // A null subtitle leaves out the second line entirely rather than showing empty
                // text.
                if (result.subtitle != null) {
                    Text(
                        text = result.subtitle,
                        color = MaterialTheme.colorScheme.secondaryText,
                        fontSize = 14.sp,
                    )
                }
            }

            // A divider follows every row, including the last one.
            ListDivider()
        }
    }
}

/** Hands the chosen [result] to [onSelect] together with [navigation]. */
private class SearchSelectAction(
    private val navigation: aR<Boolean>,
    private val onSelect: (aR<Boolean>, SearchResult) -> Unit,
    private val result: SearchResult,
) : () -> Unit {
    /**
     * Passes the flag on untouched; reading or setting it is left to onSelect.
     */
    override fun invoke() = onSelect(navigation, result)
}
