/*
 * Gives the settings row's text value the name TextEntryValue.
 */
package no.callelor.designsystem.compose.components.list.rows.action

import no.callelor.design.ui.kit.widgets.settings.row.TextValue

typealias TextEntryValue = TextValue
