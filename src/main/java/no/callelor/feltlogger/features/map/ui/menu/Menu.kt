/*
 * Wraps the ordered list of menu entries as a single value.
 */
package no.callelor.feltlogger.features.map.ui.menu

data class Menu(val menuItems: List<MenuItem>)
