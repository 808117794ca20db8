package no.callelor.feltlogger

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.awt.ComposeWindow
import androidx.compose.ui.window.FrameWindowScope
import no.callelor.feltlogger.freezedump.UiFreezeWatchdog
import no.callelor.library.logging.LibraryLogger

/** What the main window does besides its content: the close is logged, minimising and restoring drive the lifecycle. */
@Composable
fun MainWindowSetup(scope: FrameWindowScope) {
    DisposableEffect(scope.window) { AppCloseListener() }
    scope.AppLifeCycleMinimized()
}

/** Logs the app start and the graphics of [window]. */
internal suspend fun LibraryLogger.logStartup(window: ComposeWindow) =
    AppStartupTask(this, object : FrameWindowScope { override val window = window }).run()

/** Beats the watchdog's heart on every frame the window draws, until the composition leaves. */
internal suspend fun UiFreezeWatchdog.monitorFrames(): Nothing {
    while (true) withFrameNanos { heartbeat() }
}
