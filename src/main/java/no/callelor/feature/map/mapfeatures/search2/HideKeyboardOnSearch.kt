/*
 * Hides the software keyboard once the search state holds results, and leaves it as it is for
 * every other state.
 */
package no.callelor.feature.map.mapfeatures.search2

import androidx.compose.ui.platform.SoftwareKeyboardController
import no.callelor.feature.map.mapfeatures.query.SearchResultsState
import no.callelor.feature.map.mapfeatures.query.SearchState

internal fun hideKeyboardOnSearch(
    searchState: SearchState,
    keyboardController: SoftwareKeyboardController?,
) {
    if (searchState is SearchResultsState) {
        // Does nothing when no keyboard controller is available.
        keyboardController?.hide()
    }
}
