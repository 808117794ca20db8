package no.callelor.feltlogger.features.map.ui.menu

import no.callelor.feature.map.mapfeatures.items.MapFeatureItem

/**
 * Both actions default to null, so an item can be built with only its uiItem.
 */
data class MenuItem(
    val uiItem: MapFeatureItem,
    val intent: MapAction? = null,
    val tapAndHoldIntent: MapAction? = null
)
