package no.callelor.common

/** A feature with its geometry, as the map saves it. */
typealias GeometryFeature = PBFeature
