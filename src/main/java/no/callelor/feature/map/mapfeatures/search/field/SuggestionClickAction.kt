/*
 * Handles a click on one suggestion by setting expandedState to false, then passing its valueToUse
 * and true to onSelected.
 */
package no.callelor.feature.map.mapfeatures.search.field

import androidx.compose.runtime.MutableState as aR

import no.callelor.feature.map.mapfeatures.search.AutoComplete

internal class SuggestionClickAction(
    private val expandedState: aR<Boolean>,
    private val onSelected: (String, Boolean) -> Unit,
    private val suggestion: AutoComplete,
) : () -> Unit {
    override fun invoke() {
        expandedState.value = false
        onSelected.invoke(suggestion.valueToUse, true)
    }
}
