package no.callelor.feature.map.mapfeatures.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

/** The map search page: its store runs in the page's view model scope. */
class MapSearchViewModel(repository: MapSearchRepository) : ViewModel() {
    val store: SearchStore = object : SearchStore(repository, viewModelScope) {}
}
