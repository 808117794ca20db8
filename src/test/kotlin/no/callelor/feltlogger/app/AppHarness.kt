package no.callelor.feltlogger.app

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation3.scene.DialogSceneStrategy
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator
import androidx.navigation3.ui.NavDisplay
import kotlinx.coroutines.runBlocking
import no.callelor.designsystem.compose.ui.AppTheme
import no.callelor.feltlogger.app.di.modules.appModules
import no.callelor.feltlogger.features.job.login.SkogDataLoginRepository
import no.callelor.feltlogger.features.job.login.form.Login
import no.callelor.feltlogger.features.navigation2.FeltLoggSceneStrategy
import no.callelor.feltlogger.features.navigation2.MapNavigator
import no.callelor.feltlogger.features.navigation2.registerMapEntries
import no.callelor.library.navigation.BottomSheetSceneStrategy
import no.callelor.library.navigation.SceneHost
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.compose.KoinContext
import org.koin.core.context.stopKoin
import org.koin.mp.KoinPlatform

/** The program as Main starts it: Koin with appModules() under a fresh user.home, and its navigation. */
object AppHarness {
    private var home: String? = null

    /** Starts Koin with the program's modules under a temporary user.home; pair with [stop]. */
    fun start(): Koin {
        home = System.getProperty("user.home")
        System.setProperty("user.home", kotlin.io.path.createTempDirectory("feltlogg-home").toString())
        return startKoin { modules(appModules()) }.koin
    }

    fun stop() {
        stopKoin()
        home?.let { System.setProperty("user.home", it) }
    }

    /** The map navigator's back stack, which the registry's entries push on and pop. */
    val backStack get() = KoinPlatform.getKoin().get<MapNavigator>().keys

    /** Logs the seeded user in to its organisation through the SkogData login, against the stand-in core. */
    fun logIn(user: String = "ola", password: String = "hemmelig1", orgNum: String = "910000001") = runBlocking {
        KoinPlatform.getKoin().get<SkogDataLoginRepository>().handleIntent(Login(user, password, orgNum, ""))
    }

    private val none = ContentTransform(EnterTransition.None, ExitTransition.None)

    /**
     * Shows the top of the back stack as MapNavigationScreen's NavDisplay does (less the map panel and, unless [panes],
     * its sheet and list-detail pane scenes), under this test's Koin: Koin's compose context otherwise keeps the first
     * Koin of the test run.
     */
    @Composable
    fun Navigation(panes: Boolean = false) = KoinContext(KoinPlatform.getKoin()) {
        val stack = backStack
        NavDisplay(
            backStack = stack,
            onBack = { stack.removeAt(stack.lastIndex) },
            entryDecorators = listOf(rememberSaveableStateHolderNavEntryDecorator(), rememberViewModelStoreNavEntryDecorator()),
            sceneStrategies = remember(panes) {
                listOf(DialogSceneStrategy<NavKey>()) + if (panes) listOf(BottomSheetSceneStrategy(PaddingValues()), FeltLoggSceneStrategy(SceneHost())) else emptyList()
            },
            transitionSpec = { none },
            popTransitionSpec = { none },
            predictivePopTransitionSpec = { none },
            entryProvider = entryProvider<NavKey> { registerMapEntries() },
        )
    }

    /** Puts [keys] on the back stack and shows it, in a test of its own composition. */
    @OptIn(ExperimentalTestApi::class)
    fun ComposeUiTest.show(vararg keys: NavKey) {
        backStack.clear()
        backStack.addAll(keys)
        setContent { AppTheme { Navigation() } }
        waitForIdle()
    }

    /** Puts [keys] on the back stack and shows it. */
    fun ComposeContentTestRule.show(vararg keys: NavKey) {
        backStack.clear()
        backStack.addAll(keys)
        setContent { AppTheme { Navigation() } }
        waitForIdle()
    }
}
