/*
 * Checks the onboarding start in two ways: showing OnBoardingKey puts the resolved intro title on
 * screen, and the onboarding repository's first loaded state includes a folder item.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import app.resources.AppStrings
import resources.onBoardingIntroTitle
import kotlin.test.assertTrue
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import no.callelor.common.model.ContentState
import no.callelor.feltlogger.features.onboarding.OnBoardingRepository
import no.callelor.feltlogger.features.onboarding.permissions.DrawerItemType
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.app.AppHarness
import no.callelor.feltlogger.app.AppHarness.show
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.koin.mp.KoinPlatform

class OnboardingEntryTest {
    @get:Rule val rule = createComposeRule()

    @Before fun start() { AppHarness.start() }
    @After fun stop() = AppHarness.stop()

    @Test
    fun theOnboardingKeyShowsTheOnboardingIntro() {
        // The title is resolved through the same ResourceProvider the screen uses, so the test
        // follows the current language rather than a fixed string.
        val title = runBlocking { KoinPlatform.getKoin().get<ResourceProvider>().resolve(AppStrings.onBoardingIntroTitle) }
        rule.show(OnBoardingKey)
        // substring = true lets the title match inside a longer text node.
        rule.waitUntil(30_000) { rule.onAllNodesWithText(title, substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theProductionFileFolderPageShowsWhileNoFolderIsChosen() = runBlocking {
        // The wait skips states that are not ContentState for up to 30 seconds; the !! below
        // relies on that state carrying data.
        val state = withTimeout(30_000) { KoinPlatform.getKoin().get<OnBoardingRepository>().state.first { it is ContentState } }
        assertTrue(state.data!!.items.any { it.type == DrawerItemType.Folder })
    }
}
