/*
 * MapAction selecting a MapLayer; graphics and callout are kept unless the flag is set.
 */
package no.callelor.feltlogger.features.map.ui.menu

import no.callelor.common.model.map.MapLayer

data class SetMapContext(
    val context: MapLayer,
    val clearGraphicsAndCallout: Boolean = false
) : MapAction()
