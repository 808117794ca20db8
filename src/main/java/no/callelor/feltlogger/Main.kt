/*
 * Starts the desktop app and keeps one instance running at a time. main takes a startup lock in
 * the user's data directory; if the lock is held or cannot be made, it shows a small standalone
 * message window and returns. While holding the lock, it resets user data if asked, sets up
 * settings and the environment, starts Koin, restores the saved language and opens the main
 * window. The main window handles F11 full screen and takes full screen back after a dialog steals
 * it. renderApp resolves its dependencies from Koin, so startKoin must run before any window
 * composes.
 */
package no.callelor.feltlogger

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.FrameWindowScope
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.WindowPlacement
import androidx.compose.ui.window.WindowPosition
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState

import java.io.File
import java.nio.file.Path
import java.util.Locale

import kotlin.io.path.exists
import kotlin.io.path.inputStream

import no.callelor.common.lock.LockAcquired
import no.callelor.common.lock.LockAlreadyHeld
import no.callelor.common.lock.LockFailed
import no.callelor.common.lock.StartupLock
import no.callelor.common.model.MessageDialogModel
import no.callelor.common.model.language.ModelRequest
import no.callelor.common.model.language.language
import no.callelor.common.model.language.restoreLanguage
import no.callelor.common.model.logger.LoggerDataSource
import no.callelor.common.model.map.MapLayerRepository
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.common.platform.WindowPlatform
import no.callelor.core.setUpEnvironment
import no.callelor.designsystem.compose.ui.AppTheme
import no.callelor.designsystem.compose.ui.dialog.message.MessageDialog
import no.callelor.designsystem.compose.ui.overlay.ModalOverlay
import no.callelor.feature.component.FeatureComponent
import no.callelor.feltlogger.app.AppContent
import no.callelor.feltlogger.debuginfo.GnssReceiverManager
import no.callelor.feltlogger.app.Res
import no.callelor.feltlogger.app.di.modules.appModules
import no.callelor.feltlogger.app.force_update_message
import no.callelor.feltlogger.app.force_update_title
import no.callelor.feltlogger.freezedump.UiFreezeWatchdog
import no.callelor.feltlogger.datasources.settings.BlendingSettings
import no.callelor.feltlogger.datasources.settings.UserDataResetter
import no.callelor.feltlogger.features.settings.settings.AppVersionInfo
import no.callelor.library.feature.component.LibraryFeatureComponent
import no.callelor.library.logging.LibraryLogger

import org.jetbrains.compose.resources.stringResource
import org.jetbrains.skia.Image
import org.koin.compose.koinInject
import org.koin.core.context.startKoin
import org.koin.mp.KoinPlatform
import kotlinx.coroutines.runBlocking

/**
 * Loaded at most once, when the main window first reads it; null means the window opens without a
 * custom icon.
 */
private val appIconLazy = lazy { loadAppIcon() }

/**
 * A constant key means the frame-monitoring effect launches once when renderWatchdog enters
 * composition and is not restarted on recomposition.
 */
private const val WATCHDOG_MESSAGE_FRAMES_FLOW = "ui_watchdog_frames"

private fun showMessageWindow(
    title: String,
    message: String,
) {
    // Runs its own application loop, so the call blocks until the user closes the window or
    // presses OK (both exit). The caller then returns, so the main window never opens.
    application {
        Window(
            onCloseRequest = ::exitApplication,
            state =
                rememberWindowState(
                    position = WindowPosition(Alignment.Center),
                    width = 460.dp,
                    height = 190.dp,
                ),
            title = title,
            resizable = false,
        ) {
            Box(
                modifier = Modifier.fillMaxSize().padding(24.dp),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(message)
                    Button(onClick = ::exitApplication) {
                        Text("OK")
                    }
                }
            }
        }
    }
}

/**
 * Builds the main window content from Koin-injected services. It starts the freeze watchdog,
 * renders AppContent under the current language, and layers the forced-update check after it.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
private fun FrameWindowScope.renderApp() {
    MainWindowSetup(this)
    val mapLayerRepo = koinInject<MapLayerRepository>()
    val gnssServiceReceiver = koinInject<GnssReceiverManager>()
    val loggerDataSource = koinInject<LoggerDataSource>()
    val libraryLogger = koinInject<LibraryLogger>()
    // The string key keeps this startup log to one run per entry into composition.
    LaunchedEffect("app_init_log") { libraryLogger.logStartup(window) }

    // remember keeps one FeatureComponent across recompositions, built from the instances injected
    // on the first composition.
    val featureComponent =
        remember {
            FeatureComponent(mapLayerRepo, loggerDataSource)
        }

    val libFeatureComponent = remember { LibraryFeatureComponent() }
    DisposableEffect("app_dispose") { onDispose { } }

    renderWatchdog()
    // A new language makes the pages again, so that their resource texts follow it.
    val language by remember { ResourceProvider().language() }.collectAsState(ModelRequest(Locale.getDefault()))
    // When the code changes, key drops all remembered state under AppContent and builds it again.
    // Until the flow emits, the default locale's request is used.
    key(language.code()) {
        AppContent(
            libFeatureComponent,
            featureComponent,
        ) { }
    }

    renderUpdateNeeded(gnssServiceReceiver, mapLayerRepo, loggerDataSource)
}

@Composable
@Suppress("ktlint:standard:function-naming")
private fun FrameWindowScope.renderWatchdog() {
    val watchdog = koinInject<UiFreezeWatchdog>()
    // The watchdog runs only while this composable is in composition. The lambda lets the watchdog
    // read the window's minimized state whenever it needs to, not just once here.
    DisposableEffect(watchdog) {
        watchdog.start { window.isMinimized }
        onDispose { watchdog.stop() }
    }

    // monitorFrames runs in the composition's coroutine scope and is cancelled when renderApp
    // leaves composition.
    LaunchedEffect(WATCHDOG_MESSAGE_FRAMES_FLOW) {
        watchdog.monitorFrames()
    }
}

@Composable
@Suppress("ktlint:standard:function-naming")
private fun renderUpdateNeeded(
    gnssServiceReceiver: GnssReceiverManager,
    mapLayerRepo: MapLayerRepository,
    loggerDataSource: LoggerDataSource,
) {
    // Only ever set to true here. Once the check succeeds, the dialog keeps showing for as long as
    // this composable stays in composition.
    val updateNeeded = remember { mutableStateOf(false) }
    LaunchedEffect("app_update_needed") {
        // The check runs once, off the UI frame, and only flips the flag when an update is
        // required.
        if (gnssServiceReceiver.isUpdateNeeded(mapLayerRepo, loggerDataSource)) {
            updateNeeded.value = true
        }
    }
    if (updateNeeded.value) {
        ModalOverlay {
            MessageDialog(
                model =
                    MessageDialogModel(
                        stringResource(Res.string.force_update_message),
                        stringResource(Res.string.force_update_title),
                    ),
            ) { gnssServiceReceiver.confirmUpdate() }
        }
    }
}

/**
 * Hidden directory under the user's home. For example, home /home/u and a data dir name of demo
 * give /home/u/.demo.
 */
private fun appDataDirPath() = "${System.getProperty("user.home")}${File.separator}.${AppInfo.dataDirName()}"

fun main(args: Array<String>) {
    // First run if the data directory does not exist yet
    val isFirstRun = !File(appDataDirPath()).exists()
    val appVer = AppVersionInfo.versionTitle()
    // Missing JVM properties print as empty strings instead of "null".
    System.out.println(
        "Start Desktop application $appVer" +
            " on Java ${System.getProperty("java.vendor") ?: ""} ${System.getProperty("java.runtime.version") ?: ""}",
    )
    // Prevent running other instances
    when (val startupLock = StartupLock.acquire(appDataDirPath(), "feltlogg")) {
        is LockAlreadyHeld -> {
            System.out.println("Desktop application $appVer already running. Lock file: ${startupLock.lockFile}")
            showMessageWindow(
                title = appVer,
                message =
                    "FeltLogg is already running. " +
                        "If you cannot see the app, close FeltLogg from Task Manager or restart " +
                        "the computer, then start FeltLogg again.",
            )
            return
        }

        is LockFailed -> {
            System.out.println(
                "Desktop application $appVer failed to acquire startup lock ${startupLock.lockFile}: ${startupLock.reason}",
            )
            showMessageWindow(
                title = appVer,
                message =
                    "FeltLogg could not start because the app could not create its startup lock. " +
                        "Restart the computer, then start FeltLogg again.",
            )
            return
        }

        is LockAcquired ->
            startupLock.lock.use {
                // Runs before settings load and Koin starts, so no service has opened the files it
                // may delete. A null result means nothing was reset and nothing is printed.
                UserDataResetter
                    .resetIfRequested(appDataDirPath())
                    ?.let { result ->
                        System.out.println(
                            "Deleted user data before startup. Deleted files: ${result.deletedFiles}" +
                                ". Preserved files: ${result.preservedFiles}.",
                        )
                    }
                BlendingSettings.initialize(isFirstRun)
                // On macOS this makes the window chrome follow the system light or dark
                // appearance.
                System.setProperty("apple.awt.application.appearance", "system")
                setUpEnvironment()
                // Must run before the restoreLanguage call below and before any koinInject in
                // renderApp, since both resolve from this global Koin context.
                startKoin {
                    modules(appModules())
                }
                // The language picked in Settings is kept in the settings store and shown from the first page.
                runBlocking { ResourceProvider().restoreLanguage(KoinPlatform.getKoin().get()) }

                // Only the file's presence matters; its content is never read.
                val startFullscreenFile = "${appDataDirPath()}${File.separator}startFullscreenOn.setting"
                val startFullscreen = File(startFullscreenFile).exists()
                application {
                    // Full screen or maximized at start. The 1200x800 size applies only when the
                    // window is not in either placement.
                    val windowState =
                        rememberWindowState(
                            placement = if (startFullscreen) WindowPlacement.Fullscreen else WindowPlacement.Maximized,
                            position = WindowPosition(Alignment.Center),
                            width = 1200.dp,
                            height = 800.dp,
                        )
                    // Records what the user asked for with F11, separate from
                    // windowState.placement. This is needed because the placement can drop out of
                    // full screen without the user asking, for example when a dialog opens.
                    var isFullscreen by remember { mutableStateOf(startFullscreen) }
                    // Some platforms need the window recreated when fullscreen changes
                    key(if (WindowPlatform.recreatesWindowOnFullscreenChange()) isFullscreen else "no_refresh") {
                        Window(
                            onCloseRequest = ::exitApplication,
                            state = windowState,
                            title = appVer,
                            icon = appIconLazy.value,
                            undecorated = isFullscreen && WindowPlatform.hidesTitleBarInFullscreen(),
                            onKeyEvent = { event ->
                                if (event.type == KeyEventType.KeyDown && event.key == Key.F11) {
                                    // Toggles between Fullscreen and Maximized. Any placement
                                    // other than Fullscreen, such as Maximized, gives fullscreen =
                                    // true, so the window goes Fullscreen and isFullscreen becomes
                                    // true; pressing F11 again returns it to Maximized.
                                    val fullscreen = windowState.placement != WindowPlacement.Fullscreen
                                    windowState.placement =
                                        if (fullscreen) WindowPlacement.Fullscreen else WindowPlacement.Maximized
                                    isFullscreen = fullscreen
                                    // Returning true consumes F11; false lets all other keys and
                                    // key-up events pass on to the content.
                                    true
                                } else {
                                    false
                                }
                            },
                        ) {
                            LaunchedEffect("app_init") { window.title = appVer }
                            // A dialog opening over the full-screen window (the start's login-updated notice)
                            // takes the full screen from it; the window takes it back, under the dialog.
                            LaunchedEffect(windowState.placement) {
                                // Reruns on every placement change but acts only when the user
                                // wanted full screen and the placement has left it. It sets the
                                // AWT window placement directly, then raises each visible owned
                                // window so the dialog stays on top.
                                if (isFullscreen && windowState.placement != WindowPlacement.Fullscreen) {
                                    window.placement = WindowPlacement.Fullscreen
                                    window.ownedWindows.filter { it.isVisible }.forEach { it.toFront() }
                                }
                            }
                            AppTheme {
                                renderApp()
                            }
                        }
                    }
                }
            }
    }
}

/**
 * The icon is looked up only in the directory given by the app.dir property, preferring app.ico
 * over icon-512x512.png. It returns null if the property is unset or neither file exists.
 */
private fun loadAppIcon(): BitmapPainter? {
    val appDir = System.getProperty("app.dir")?.let { Path.of(it) }
    val iconPath =
        appDir?.resolve("app.ico")?.takeIf { it.exists() }
            ?: appDir?.resolve("icon-512x512.png")?.takeIf { it.exists() }
    if (iconPath != null && iconPath.exists()) {
        // The stream is read fully and closed before decoding, then converted into a Compose
        // bitmap for the window icon.
        val bitmap =
            iconPath.inputStream().buffered().use { stream ->
                Image.makeFromEncoded(stream.readAllBytes()).toComposeImageBitmap()
            }
        return BitmapPainter(bitmap)
    }
    return null
}
