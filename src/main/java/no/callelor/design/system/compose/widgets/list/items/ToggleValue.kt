package no.callelor.design.system.compose.widgets.list.items

import no.callelor.design.ui.kit.widgets.settings.row.RowValue

/** A switch that can be flipped only while [enabled]. */
data class ToggleValue(val checked: Boolean, val enabled: Boolean = true) : RowValue
