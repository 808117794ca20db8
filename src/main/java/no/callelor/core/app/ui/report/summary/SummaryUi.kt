package no.callelor.core.app.ui.report.summary

/** A report's summary line: left, centre and right texts. */
typealias SummaryUi = no.callelor.design.components.model.table.SummaryRowUi
