/*
 * Map action that replaces the map context, optionally clearing the sketch (off by default).
 */
package no.callelor.feature.map.state

import no.callelor.common.model.map.MapContext

data class SetMapContext(
    val mapContext: MapContext,
    val clearSketch: Boolean = false,
) : MapAction()
