package no.callelor.feature.map.mapfeatures.search.field

import no.callelor.feature.map.mapfeatures.search.SearchViewModel

// Coroutine body that asks the view model to load once started
internal suspend fun ViewModelInitCoroutine(viewModel: SearchViewModel) {
    // Runs on every launch of this coroutine, so each launch calls load again.
    viewModel.load()
}
