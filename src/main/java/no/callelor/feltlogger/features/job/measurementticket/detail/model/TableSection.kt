package no.callelor.feltlogger.features.job.measurementticket.detail.model

import no.callelor.design.components.model.table.TableUi

/**
 * Section presentation, with [title] and table presentation [tableUI]
 */
data class TableSection(val title: String, val tableUI: TableUi)
