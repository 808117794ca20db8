package no.callelor.common.model.map.a

import kotlinx.serialization.Serializable

/** A planar map coordinate. */
@Serializable
data class Coordinate(val x: Double, val y: Double)
