/*
 * ArcGISEvents subtype carrying one Double value and nothing else.
 */
package no.callelor.common.model.map

data class Rotate(val value: Double) : ArcGISEvents()
