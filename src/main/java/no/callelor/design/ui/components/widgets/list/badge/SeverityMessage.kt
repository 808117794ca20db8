/*
 * Pairs a message text with the severity it is shown at.
 */
package no.callelor.design.ui.components.widgets.list.badge

import no.callelor.design.ui.components.widgets.MessageSeverity

data class SeverityMessage(val text: String, val severity: MessageSeverity)
