package no.callelor.feature.map.mapfeatures.identify

import no.callelor.common.model.map.ArcGISEvents.IdentifyResult.IdentityItemEvent
import no.callelor.common.model.map.MapPoint

/** An identify's hits ([items]) at [location]; [isAutomatic] when the app identified without a tap. */
data class MapFeatureIdentityResult(
    val id: String,
    val items: List<IdentityItemEvent>,
    val location: MapPoint,
    val isAutomatic: Boolean,
)
