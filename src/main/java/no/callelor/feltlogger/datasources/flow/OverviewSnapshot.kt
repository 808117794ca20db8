/*
 * Published overview state: list and entry tokens, global id and graphics.
 */
package no.callelor.feltlogger.datasources.flow

import no.callelor.common.model.map.Graphic

data class OverviewSnapshot(
    val list: Any,
    val entry: Any,
    val globalId: String?,
    val graphics: List<Graphic>,
)
