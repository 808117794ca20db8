package no.callelor.feature.map.mapfeatures.ui

import no.callelor.common.model.map.ItemTitle

/** One feature template in the add-feature list: its title (none for a blank label) and id. */
data class MapFeatureItemUi(val title: ItemTitle?, val id: String)
