/*
 * Builds the root Compose screen from Koin-injected dependencies. Two effects run alongside it:
 * one pushes the theme mode to AppContext and one shows a delayed production warning. It then
 * picks a dark or light theme and lays out the scaffold, where the available width is mapped to a
 * window size. That size is reported to the theme manager and decides how the toast host is shown
 * over the map navigation screen.
 */
package no.callelor.feltlogger.debuginfo

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import no.callelor.common.model.toast.ToastService
import no.callelor.designsystem.compose.core.WindowSize
import no.callelor.designsystem.compose.core.layout.scaffold.AppScaffold
import no.callelor.design.ui.components.util.collectState
import no.callelor.designsystem.compose.core.theme.Breakpoints
import no.callelor.designsystem.compose.core.theme.FeltTheme
import no.callelor.designsystem.compose.core.toast.ToastHost
import no.callelor.feature.entry.FeatureEntry
import no.callelor.feltlogger.datasources.settings.ThemeMode
import no.callelor.feltlogger.features.main.MainViewModel
import no.callelor.feltlogger.features.navigation2.MapNavigationScreen
import no.callelor.library.entry.api.LibraryEntry

import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Main application screen
 */
@Composable
fun ProfileSection(
    faction: LibraryEntry,
    selectedF: FeatureEntry,
    gracious: @Composable () -> Unit
) {
    val mainViewModel = koinInject<MainViewModel>()
    val themeManager = koinInject<ThemeManager>()
    // Null until the flow first emits; the theme choice below treats null like Auto.
    val themeMode = themeManager.themeMode.collectAsState(null).value
    val toastService = koinInject<ToastService>()
    val feltLoggPlatform = koinInject<AppContext>()

    // Keyed on themeMode, so the mode is applied again each time the collected value changes.
    LaunchedEffect(themeMode) {
        ThemeModeEffect(themeMode, feltLoggPlatform)
    }
    // Constant key, so this runs once per entry into composition, not on recomposition.
    LaunchedEffect("show_prod_warning") {
        ProductionWarningEffect(feltLoggPlatform, toastService)
    }

    // Example: Dark gives true whatever the system says; Auto or a not-yet-emitted null follows
    // the system setting.
    val darkTheme = when (themeMode) {
        ThemeMode.Light -> false
        ThemeMode.Dark -> true
        ThemeMode.Auto, null -> isSystemInDarkTheme()
    }

    FeltTheme(darkTheme) {
        val screenState = collectState(mainViewModel.screenState).value
        AppScaffold(
            screenState,
            onEvent = { _ -> mainViewModel.onEvent() },
            containerColor = MaterialTheme.colorScheme.background
        ) { _ ->
            BoxWithConstraints(Modifier.background(MaterialTheme.colorScheme.background)) {
                // Window size class from the available width
                val windowSize = remember(maxWidth) {
                    // Strict comparisons: a width exactly equal to a breakpoint falls into the
                    // smaller class.
                    if (maxWidth > Breakpoints.extraLargeWidth) {
                        WindowSize.ExtraLarge
                    } else if (maxWidth > Breakpoints.largeWidth) {
                        WindowSize.Large
                    } else {
                        WindowSize.Small
                    }
                }
                // Runs on every recomposition of this block, not only when the size changes.
                themeManager.onWindowSizeChanged(windowSize)
                themeManager.onScreenSizeChanged(maxWidth, maxHeight)
                // Large and ExtraLarge both count as wide.
                val isWide = windowSize != WindowSize.Small
                val isLoading = themeManager.isLoading.collectAsState(false).value
                MapNavigationScreen(koinViewModel(), koinInject(), koinInject())
                ToastHost(toastService, isWide, isLoading)
                // Caller content is emitted last in the box, after the map and toast host.
                gracious()
            }
        }
    }
}
