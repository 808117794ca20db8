/*
 * Plain x and y coordinate whose spatial reference id defaults to 25833, the wkid Utm33Projector
 * writes.
 */
package no.callelor.common.model.map

data class IdentifyPoint(val x : Double, val y : Double, val spatialReferenceId: Int = 25833)
