package no.callelor.design.ui.components.filter

/** One pickup-location option of a filter. */
data class PickupFilter(val label: String, val selected: Boolean, val enabled: Boolean = true, val description: String? = null)

/** The pickup-location filter: its label, whether it is shown, and its options. */
data class PickupState(val testTag: String, val label: String, val visible: Boolean, val selectedOption: PickupFilter?, val options: List<PickupFilter>)
