/*
 * Map action carrying a view point for the map to show.
 */
package no.callelor.feature.map.state

import no.callelor.common.model.map.ViewPoint

data class ShowViewPoint(val viewPoint: ViewPoint) : MapAction()
