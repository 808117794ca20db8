/*
 * Display data for one detail view: title, string pairs of facts, a table, a legend with an
 * optional icon, and an optional notice.
 */
package no.callelor.feltlogger.features.loaddetail

import no.callelor.design.components.model.table.TableUi
import no.callelor.core.ui.resources.icons.DocType

data class VolumeHistoryDetailUiModel(
    val title: String,
    val facts: List<Pair<String, String>>,
    val table: TableUi,
    val legend: String,
    val legendIcon: DocType?,
    val notice: String?,
)
