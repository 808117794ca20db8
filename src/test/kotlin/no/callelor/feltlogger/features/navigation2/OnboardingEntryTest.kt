package no.callelor.feltlogger.features.navigation2

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import app.resources.AppStrings
import resources.onBoardingIntroTitle
import kotlinx.coroutines.runBlocking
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
        val title = runBlocking { KoinPlatform.getKoin().get<ResourceProvider>().resolve(AppStrings.onBoardingIntroTitle) }
        rule.show(OnBoardingKey)
        rule.waitUntil(30_000) { rule.onAllNodesWithText(title, substring = true).fetchSemanticsNodes().isNotEmpty() }
    }
}
