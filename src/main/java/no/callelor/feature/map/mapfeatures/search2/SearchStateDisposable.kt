/*
 * Serves as a DisposableEffect cleanup that clears the store's search when the effect leaves
 * composition or its keys change.
 */
package no.callelor.feature.map.mapfeatures.search2

import androidx.compose.runtime.DisposableEffectResult
import no.callelor.feature.map.mapfeatures.query.SearchActions
import no.callelor.feature.map.mapfeatures.search.SearchStore

internal class SearchStateDisposable(
    private val state: SearchStore,
): DisposableEffectResult {
    override fun dispose() {
        state.dispatch(SearchActions.ClearSearch)
    }
}
