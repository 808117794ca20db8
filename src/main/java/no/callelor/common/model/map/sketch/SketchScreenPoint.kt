package no.callelor.common.model.map.sketch

/**
 * A sketch position in screen units.
 */
data class SketchScreenPoint(val x: Double, val y: Double)
