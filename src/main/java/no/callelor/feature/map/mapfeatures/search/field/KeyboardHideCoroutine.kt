/*
 * Hides the software keyboard only when the search state is focused; other states or a null
 * controller do nothing.
 */
package no.callelor.feature.map.mapfeatures.search.field

import androidx.compose.ui.platform.SoftwareKeyboardController as bj

import no.callelor.feature.map.mapfeatures.search.SearchState
import no.callelor.feature.map.mapfeatures.search.SearchStateFocused

internal suspend fun KeyboardHideCoroutine(searchState: SearchState, keyboardController: bj?) {
    if (searchState is SearchStateFocused) {
        keyboardController?.hide()
    }
}
