/*
 * Checks that a message shown through MapLayerRepository appears in ToastHost and is then cleared
 * by itself.
 */
package no.callelor.designsystem.compose.core.toast

import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.designsystem.compose.ui.AppTheme
import org.junit.Rule
import org.junit.Test

/** The messages at the bottom of the window. */
class ToastHostTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun aMessageIsShownOnceAndThenDismissed() {
        val messages = MapLayerRepository()
        rule.setContent { AppTheme { ToastHost(messages, isWide = true, isLoading = false) } }
        messages.showMessage("Link sent.")
        // Waits up to 10 seconds for the text to reach the semantics tree.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Link sent.").fetchSemanticsNodes().isNotEmpty() }
        // No dismiss call is made, so the host itself must clear the message within 20 seconds.
        rule.waitUntil(20_000) { messages.message.value == null }
    }
}
