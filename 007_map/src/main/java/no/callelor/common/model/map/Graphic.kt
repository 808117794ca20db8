/*
 * Immutable pair of JSON strings, one for a symbol and one for a geometry.
 */
package no.callelor.common.model.map

data class Graphic(val symbolJson: String, val geometryJson: String)
