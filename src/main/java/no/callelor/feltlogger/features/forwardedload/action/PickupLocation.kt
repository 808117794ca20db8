/*
 * Pairs a DropDown with a list of location ids.
 */
package no.callelor.feltlogger.features.forwardedload.action

import no.callelor.design.ui.components.dropdown.DropDown

data class PickupLocation(
    val dropDown: DropDown,
    val locationIds: List<String>
)
