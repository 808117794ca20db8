/*
 * Draws the onboarding pages from the repository's state on a full-screen box in the theme's
 * primary colour and sorts each pager action into one of two paths. The pager is rebuilt from
 * whatever page list the state holds, and a coroutine scope tied to this composition carries every
 * write to the settings store or the repository. Only the Next item leaves the screen.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import no.callelor.common.model.DefaultSignState
import no.callelor.design.compose.components.layout.resource.ResourceContent
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.features.navigation.drawer.DrawerContent
import no.callelor.feltlogger.features.onboarding.OnBoardingRepository
import no.callelor.feltlogger.features.onboarding.permissions.Next
import org.koin.compose.koinInject

/**
 * The onboarding pager: intro, the permissions still missing, the production-file folder, the
 * device settings and the login. Its login button completes the onboarding and opens the
 * FeltLogg login ([onNavigateNext]); every other action goes to the repository.
 */
@Composable
fun OnboardingScreen(
    onNavigateNext: () -> Unit,
    onNavigateBack: () -> Unit,
    repository: OnBoardingRepository = koinInject(),
    settings: SettingsStore = koinInject(),
) {
    // Starts from an empty DefaultSignState, so ResourceContent has a value before the repository
    // emits. Collection pauses and resumes with the lifecycle.
    val state by repository.state.collectAsStateWithLifecycle(DefaultSignState())
    // Coroutines launched in this scope are cancelled when the screen leaves the composition.
    val scope = rememberCoroutineScope()
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.primary)) {
        ResourceContent(state) { drawer ->
            val pager = rememberPagerState(drawer.page) { drawer.items.size }
            DrawerContent(pager, scope, drawer, true) { item ->
                if (item == Next) {
                    // The write is launched and not awaited, so onNavigateNext runs right away
                    // without waiting for the flag to be stored.
                    scope.launch { settings.setOnboardingShown() }
                    onNavigateNext()
                } else {
                    // Any item other than Next is handled by the repository, and its new state
                    // redraws the pager.
                    scope.launch { repository.handleIntent(item) }
                }
            }
        }
    }
}
