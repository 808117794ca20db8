/*
 * Map action that shows geometries, with fromResult marking whether they come from a result.
 */
package no.callelor.feature.map.mapfeatures.edit.action

import no.callelor.common.model.map.GeometriesModel

data class ShowGeometry(
    val geometries: GeometriesModel,
    val fromResult: Boolean
) : MapAction()
