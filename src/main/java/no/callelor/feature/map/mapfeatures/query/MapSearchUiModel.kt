/*
 * Bundles a search title, the current search state, an optional segmented-button choice list and
 * the selected search type.
 */
package no.callelor.feature.map.mapfeatures.query

import no.callelor.design.system.components.choice.ChoiceList as SegmentedButtonsUiModel

data class MapSearchUiModel(
    val searchTitle: String,
    val searchState: SearchState,
    val segmentedButtonsUiModel: SegmentedButtonsUiModel?,
    val currentSearchType: SearchType
)
