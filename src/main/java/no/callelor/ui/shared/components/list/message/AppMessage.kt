package no.callelor.ui.shared.components.list.message

/** A message, optionally with the label of an action; minimal messages take one short line. */
data class AppMessage(val message: String, val action: String? = null, val isMinimalMessage: Boolean = false)
