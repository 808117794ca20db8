/*
 * Ties a list of map graphics to an owner object and optional area.
 */
package no.callelor.feltlogger.datasources.flow

import no.callelor.common.model.map.Graphic

data class Snapshot(
    val owner: Any,
    val area: Area? =
     null,
    val graphics: List<Graphic> =
     emptyList(),
)
