package no.callelor.feature.map.mapfeatures.query

import no.callelor.common.ConfigSearch
import no.callelor.common.ConfigSearchField
import no.callelor.common.PBMapSearchResult
import no.callelor.common.PBMapSearchValue
import no.callelor.common.SearchCriteria
import no.callelor.common.SearchLayerGroup
import no.callelor.common.SearchResponse

// The search configuration as the form builder reads it: a group of searchable layers (search
// types), each with its fields.
val SearchLayerGroup.layers: List<ConfigSearch> get() = searchTypes
val ConfigSearch.name: String get() = title
val ConfigSearch.key: String get() = autocompleteField
val ConfigSearch.description: String get() = buttonText
val ConfigSearch.hintLimit: Long get() = maxAutoCompleteResults
val ConfigSearchField.key: String get() = alias
val ConfigSearchField.label: String get() = title
val SearchCriteria.value: PBMapSearchValue? get() = value_
val SearchResponse.hits: List<PBMapSearchResult> get() = geometryResults
val PBMapSearchResult.subtitle: String get() = subTitle
