/*
 * Holds one measured value for a geometry, tagged with its measure kind.
 */
package no.callelor.feature.map.mapfeatures.edit.action

data class GeometryMeasurementUiModel(

    val kind: MeasureKind,
    val value: Double
)
