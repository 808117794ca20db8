/*
 * Bundles what the map search view needs: the search title, the current search state, the optional
 * segmented buttons and the selected search type.
 */
package no.callelor.feature.map.mapfeatures.search

import no.callelor.vip.ui.component.atom.SegmentedButtonsUiModel

data class MapSearchUiModel(
    val searchTitle: String,
    val searchState: no.callelor.feature.map.mapfeatures.search.SearchState,
    val segmentedButtonsUiModel: SegmentedButtonsUiModel?,
    val currentSearchType: no.callelor.feature.map.mapfeatures.search.SearchType
)
