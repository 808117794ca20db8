/*
 * One report section: title, expanded flag, info pairs, an optional table and legend entries.
 */
package no.callelor.feltlogger.features.info.model

import no.callelor.design.components.model.table.TableUi

data class Section (
    val title: String,
    val expanded: Boolean,
    val info: List<Info>,
    val table: TableUi?,
    val legend: List<Legend>
)
