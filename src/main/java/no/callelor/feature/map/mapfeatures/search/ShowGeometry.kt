/*
 * A search intent whose payload is a GeometriesModel.
 */
package no.callelor.feature.map.mapfeatures.search

import no.callelor.common.model.map.GeometriesModel

data class ShowGeometry(val geometries: GeometriesModel) : SearchIntent()
