/*
 * Sends ResetSearch to the view model when its DisposableEffect leaves composition or that
 * effect's keys change.
 */
package no.callelor.feature.map.mapfeatures.search.field

import androidx.compose.runtime.DisposableEffectResult as X

import no.callelor.feature.map.mapfeatures.search.SearchViewModel
import no.callelor.feature.map.mapfeatures.search.ResetSearch

class ViewModelDisposable(private val viewModel: SearchViewModel) : X {
    override fun dispose() {
        viewModel.onAction(ResetSearch)
    }
}
