package no.callelor.feature.map.mapfeatures.search.field

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState as aR
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import unnamed.subtleTextColor

import no.callelor.core.ui.design.components.divider.ListDivider
import no.callelor.feature.map.mapfeatures.search.AutoComplete

/**
 * Renders one suggestion row: its title, its subtitle when it has one, and a divider below.
 */
@Composable
fun SuggestionItemComposable(
    suggestion: AutoComplete,
    onSelected: (String, Boolean) -> Unit,
    expandedState: aR<Boolean>,
) {
    // Create the click handler for this specific suggestion, reusing the remembered one while its inputs are unchanged
    // A new handler is stored when onSelected or suggestion changed or nothing was
    // remembered, so a click never reports an earlier suggestion.
    val clickHandler = remember(onSelected, suggestion) {
        SuggestionClickAction(
            expandedState = expandedState,
            onSelected = onSelected,
            suggestion = suggestion,
        )
    }

    // Clickable, full-width, padded column holding the suggestion texts
    Column(Modifier.clickable(onClick = clickHandler).fillMaxWidth().padding(16.dp)) {
        Text(suggestion.title)
        if (suggestion.subtitle != null) {
            val description = suggestion.subtitle
            Text(description, color = MaterialTheme.colorScheme.subtleTextColor(), fontSize = 14.sp)
        }
    }

    // The divider sits after the column.
    ListDivider()
}
