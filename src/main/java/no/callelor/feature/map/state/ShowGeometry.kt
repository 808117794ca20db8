/*
 * Map action carrying geometries for the map to show.
 */
package no.callelor.feature.map.state

import no.callelor.common.model.map.GeometriesModel

data class ShowGeometry(val geometries: GeometriesModel) : MapAction()
