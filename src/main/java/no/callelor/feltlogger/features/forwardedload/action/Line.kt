/*
 * Pairs a DropDown with a list of line ids.
 */
package no.callelor.feltlogger.features.forwardedload.action

import no.callelor.design.ui.components.dropdown.DropDown

data class Line(
    val dropDown: DropDown,
    val lineIds: List<String>
)
