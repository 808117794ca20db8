/*
 * Bundles a back-handling flag, the ArcGIS map model, the menu and the notice items into one
 * value.
 */
package no.callelor.feltlogger.features.map.ui.menu

import no.callelor.common.model.map.ArcGISMapUiModel
import no.callelor.feature.map.mapfeatures.notices.MapFeatureItem

data class MapUiModel(
    val handleBack: Boolean,
    val arcGISMapUiModel: ArcGISMapUiModel,
    val menu: Menu,
    val notices: List<MapFeatureItem>
)
