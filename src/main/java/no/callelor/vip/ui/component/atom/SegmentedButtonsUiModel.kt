package no.callelor.vip.ui.component.atom

/** Labels of a row of segmented buttons and the index of the selected one. */
data class SegmentedButtonsUiModel(val labels: List<String>, val selectedIndex: Int)
