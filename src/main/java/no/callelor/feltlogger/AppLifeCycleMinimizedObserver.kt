/*
 * Watches whether the desktop window is minimized and turns each change into lifecycle and
 * visibility calls. Minimizing calls background and hidden; restoring calls foreground and
 * visible. The effect runs while the composable stays in composition, and the loop ends when that
 * coroutine is cancelled.
 */
package no.callelor.feltlogger

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.window.FrameWindowScope

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

import org.koin.compose.koinInject

import no.callelor.common.Logger
import no.callelor.library.feature.common.datasource.CommonFileSource

@Composable
fun FrameWindowScope.AppLifeCycleMinimized() {
    val tag = "APP_LIFECYCLE"
    val noneNativeUIVisibilityDataSource = koinInject<CommonFileSource>()
    val feltLoggApplicationLifecycle = koinInject<ApplicationLifecycle>()
    // The key is a constant, so recomposition does not restart the loop or repeat the startup
    // call.
    LaunchedEffect("app_lifecycle_minimized") {
        // Checks the window state once a second and reports minimize/restore changes
        var previous = window.isMinimized
        // Foreground is always reported here, even if the window starts minimized, and the file
        // source gets no matching visible call.
        feltLoggApplicationLifecycle.onEnterForeground()
        while (currentCoroutineContext().isActive) {
            if (previous != window.isMinimized) {
                if (window.isMinimized) {
                    Logger.log(tag, "Window minimized")
                    feltLoggApplicationLifecycle.onEnterBackground()
                    noneNativeUIVisibilityDataSource.onHidden()
                } else {
                    Logger.log(tag, "Window maximized")
                    feltLoggApplicationLifecycle.onEnterForeground()
                    noneNativeUIVisibilityDataSource.onVisible()
                }
                previous = window.isMinimized
            }
            // Because the state is only sampled between delays, a minimize and restore that both
            // fall inside one second are never reported.
            delay(1000)
        }
    }
}
