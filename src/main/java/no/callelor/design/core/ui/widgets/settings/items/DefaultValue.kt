package no.callelor.design.core.ui.widgets.settings.items

import no.callelor.design.ui.kit.widgets.settings.row.RowValue

/** The row opens something further: shown as a chevron. */
object DefaultValue : RowValue
