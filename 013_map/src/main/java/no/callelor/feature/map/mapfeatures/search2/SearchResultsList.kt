package no.callelor.feature.map.mapfeatures.search2

import androidx.compose.d.aR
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
    onSelect: (aR, SearchResult) -> Unit,
    navigation: aR,
) {
    LazyColumn {
        items(results) { result ->
            val onClick = remember(onSelect, result) {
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
