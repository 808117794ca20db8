/*
 * Tracking UI state; a default instance shows no accuracy and uses DefaultWarningLevel for no-go
 * zones.
 */
package no.callelor.feltlogger.features.map.ui.menu

import no.callelor.feature.map.mapfeatures.nogozone.DefaultWarningLevel
import no.callelor.feature.map.mapfeatures.nogozone.NoGoZoneWarningLevelUI
import no.callelor.feature.map.mapfeatures.tracking.TrackingAccuracyUi

data class MapTrackingUiModel(
    val trackingAccuracyUi: TrackingAccuracyUi? = null,
    val noGoZoneWarningLevelUI: NoGoZoneWarningLevelUI = DefaultWarningLevel
)
