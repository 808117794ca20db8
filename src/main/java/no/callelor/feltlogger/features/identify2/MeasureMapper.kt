/*
 * Converts a view-model geometry measurement into a measure-tool layer, mapping each listed kind
 * to its MeasureType and keeping the value.
 */
package no.callelor.feltlogger.features.identify2

import no.callelor.feature.map.mapfeatures.measure.tool.model.MapFeatureLayer
import no.callelor.feature.map.mapfeatures.measure.tool.model.MeasureType
import no.callelor.feltlogger.viewmodels.GeometryKind
import no.callelor.feltlogger.viewmodels.GeometryMeasurement

object MeasureMapper {

    fun toMeasureTool(measurement: GeometryMeasurement?): MapFeatureLayer? {
        // A null measurement gives a null kind, which falls to else and yields null, as does any
        // unlisted kind.
        return when (measurement?.kind) {
            GeometryKind.AREA_DAA ->
                MapFeatureLayer(MeasureType.AreaDaa, measurement.value)
            GeometryKind.LENGTH_METERS ->
                MapFeatureLayer(MeasureType.LengthMeters, measurement.value)
            else -> null
        }
    }
}
