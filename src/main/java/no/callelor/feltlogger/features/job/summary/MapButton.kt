/*
 * Bundles a map feature UI with the intents for redownloading and for showing the map.
 */
package no.callelor.feltlogger.features.job.summary

import no.callelor.feature.map.mapfeatures.ui.MapFeature2

data class MapButton(
    val ui: MapFeature2,
    val downloadMapIntent: ConfirmReDownloadMap,
    val intentShowMap: DialogIntent,
)
