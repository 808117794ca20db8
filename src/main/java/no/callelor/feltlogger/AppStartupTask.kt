/*
 * Writes startup diagnostics from a Compose window scope to the library logger. run first logs the
 * application start line under APP_INIT. It then logs the graphics lines from RenderDiagnostics
 * under GRAPHICS. Last, it suspends until the next frame before it logs the renderer description.
 */
package no.callelor.feltlogger

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.window.FrameWindowScope
import no.callelor.common.GraphicsConfig
import no.callelor.feltlogger.features.settings.settings.AppVersionInfo
import no.callelor.library.logging.LibraryLogger
import no.callelor.library.logging.LocationSource

/**
 * Writes the startup line and the graphics diagnostics of the window to the log.
 */
internal class AppStartupTask(
    private val logDataSource: LibraryLogger,
    private val thisFeltLoggDesktop: FrameWindowScope,
) {

    suspend fun run() {
        log(
            LocationSource.Info,
            CATEGORY_APP_INIT,
            "<-- Application and logger started: ${AppVersionInfo.versionText()}. " +
                    "Render api: ${GraphicsConfig.renderApi()}) -->"
        )

        // Each line keeps its own level. RenderDiagnostics adds its once per session block only on
        // the first call in the process.
        RenderDiagnostics.collectRenderLines(thisFeltLoggDesktop.window).forEach(::log)

        // Wait for the next frame before describing the renderer.
        withFrameNanos { }

        log(RenderDiagnostics.describeRenderer(thisFeltLoggDesktop.window))
    }

    private fun log(logLine: LogLine) =
        log(logLine.level, CATEGORY_GRAPHICS, logLine.msg)

    /**
     * The level is passed on as its enum ordinal, not as its name.
     */
    private fun log(level: LocationSource, category: String, message: String) =
        logDataSource.log(level.ordinal, category, message)

    companion object {
        private const val CATEGORY_APP_INIT = "APP_INIT"
        private const val CATEGORY_GRAPHICS = "GRAPHICS"
    }
}
