/*
 * Wraps an ArcGISEvents value so it can be dispatched as a MapAction.
 */
package no.callelor.feltlogger.features.map.ui.menu

import no.callelor.common.model.map.ArcGISEvents

data class ArcGISEventAction(val event: ArcGISEvents) : MapAction()
