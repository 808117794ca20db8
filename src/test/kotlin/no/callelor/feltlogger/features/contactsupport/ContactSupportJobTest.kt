package no.callelor.feltlogger.features.contactsupport

import androidx.compose.ui.test.junit4.v2.createComposeRule
import no.callelor.feltlogger.app.AppHarness
import no.callelor.feltlogger.app.AppHarness.show
import no.callelor.feltlogger.features.navigation2.ContactSupportKey
import no.callelor.feltlogger.features.settings.waitForText
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test

/** The contact support page shows the information collected for support, the native core's part included. */
class ContactSupportJobTest {
    @get:Rule val rule = createComposeRule()

    @Before fun start() { AppHarness.start() }
    @After fun stop() = AppHarness.stop()

    @Test
    fun thePageShowsTheAppVersionAndTheCoresDebugInfo() {
        rule.show(ContactSupportKey)
        rule.waitForText("FeltLogg - Desktop")
        // No app.version under test; the stand-in core reports its seeded build and the machine's CPUs.
        rule.waitForText("App version: FeltLogg DEBUG (feltlib build 20250612)")
        rule.waitForText("Number of CPUs: ${Runtime.getRuntime().availableProcessors()}")
    }
}
