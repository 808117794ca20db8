/*
 * Renders LogEntryCard under a Compose test rule and flips its isAdded flag through snapshot
 * state, checking that the "Added" marker follows the flag. It also checks that the name-value
 * pair is shown as a separate label "IO: " and value.
 */
package no.callelor.feltlogger.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test

class LogEntryCardTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun theJobCardMarksOnlyTheOrdersOnThisMachine() {
        var added by mutableStateOf(true)
        rule.setContent {
            LogEntryCard(JobItemUiModel("o1", "Skog AS", NameAndValue("IO", "4711"), null, contractorCompany = null, team = null, isAdded = added, status = null), expanded = !added)
        }
        rule.onNodeWithText("IO: ").assertExists()
        rule.onNodeWithText("4711").assertExists()
        rule.onNodeWithContentDescription("Added").assertExists()
        added = false
        rule.onNodeWithContentDescription("Added").assertDoesNotExist()
    }
}
