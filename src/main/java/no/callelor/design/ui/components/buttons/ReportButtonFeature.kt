package no.callelor.design.ui.components.buttons

/** One of the report-type buttons; the selected one is highlighted. */
data class ReportButtonFeature(val label: String, val selected: Boolean = false)
