package no.callelor.feature.map.events

import no.callelor.common.model.map.GeometriesModel
import no.callelor.common.model.map.MapViewpoint

/** Shows [geometry] on the map. */
data class ShowGeometry(val geometry: GeometriesModel) : MapEvent

/** Moves the map to [viewpoint]. */
data class SetViewpoint(val viewpoint: MapViewpoint) : MapEvent
