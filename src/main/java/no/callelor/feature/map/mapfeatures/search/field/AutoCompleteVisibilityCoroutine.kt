package no.callelor.feature.map.mapfeatures.search.field

import androidx.compose.runtime.MutableState as aR

import no.callelor.feature.map.mapfeatures.search.SearchField

internal suspend fun AutoCompleteVisibilityCoroutine(
    autoCompleteVisible: aR<Boolean>,
    fieldUI: SearchField,
    isFocused: aR<Boolean>,
    textValue: aR<String>
) {
    // Visible only while focused, with text entered, results present and none matching the text exactly
    autoCompleteVisible.value = (
        readFocused(isFocused) &&
            readText(textValue).isNotEmpty() &&
            fieldUI.autoCompleteResults.isNotEmpty() &&
            fieldUI.autoCompleteResults.none {
                // One exact match hides the list even when other results remain; no results also
                // hide it.
                it.valueToUse == readText(textValue)
            }
    )
}
