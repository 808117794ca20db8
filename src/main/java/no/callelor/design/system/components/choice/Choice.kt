/*
 * Plain data for labelled options, each with a selected flag.
 */
package no.callelor.design.system.components.choice

data class ChoiceItem(val label: String, val selected: Boolean = false)

data class ChoiceList(val items: List<ChoiceItem>)
