package no.callelor.feature.map.mapfeatures.search.field

import androidx.compose.d.X

import no.callelor.feature.map.mapfeatures.search.SearchViewModel
import no.callelor.feature.map.mapfeatures.search.ResetSearch

class ViewModelDisposable(private val viewModel: SearchViewModel) : X {
    /**
     * Sends ResetSearch on disposal; nothing else is cleaned up here.
     */
    override fun dispose() {
        viewModel.onAction(ResetSearch)
    }
}
