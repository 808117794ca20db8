/*
 * ArcGISEvents subtype carrying a single AutoPanMode value.
 */
package no.callelor.common.model.map

data class SetAutoPanMode(val autoPanMode: AutoPanMode) : ArcGISEvents()
