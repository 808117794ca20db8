package no.callelor.feltlogger.features.addmapfeature.ui

import no.callelor.feltlogger.features.addmapfeature.ItemListViewModel
import no.callelor.feltlogger.features.addmapfeature.model.FeatureSetItem

internal val ItemListViewModel.state get() = itemsState

/** Closing goes through the repository's refresh call, which closes the page. */
internal fun ItemListViewModel.onCloseClick() = refresh()

internal fun ItemListViewModel.onItemSelected(item: FeatureSetItem) = selectItem(item)
