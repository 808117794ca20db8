package no.callelor.feltlogger

import androidx.compose.ui.awt.ComposeWindow
import java.awt.Component
import java.awt.Container
import java.awt.GraphicsDevice
import java.awt.GraphicsEnvironment
import java.util.concurrent.atomic.AtomicBoolean
import javafx.application.ConditionalFeature
import javafx.application.Platform
import no.callelor.common.platform.OsInfo
import no.callelor.library.logging.LocationSource
import org.jetbrains.skiko.GraphicsApi
import org.jetbrains.skiko.SkiaLayer

/**
 * Builds the graphics diagnostics lines for the log: the render api of a window, a note when Skiko
 * fell back from Direct3D, a once per session block (interop blending, dxdiag, JavaFX capability,
 * screens, graphics overrides) and the renderer details from the Skia layer.
 */
internal object RenderDiagnostics {

    /** Description of the compose.interop.blending setting, shown in the once per session block. */
    @Volatile
    private var blendingStatus = "not recorded"

    /** dxdiag summary shown in the once per session block, if one was set. */
    @Volatile
    private var dxdiagReport: String? = null

    /**
     * Flipped by the first collectRenderLines call only, so the session block is logged once per
     * process even with several windows or threads.
     */
    private val overridesLogged = AtomicBoolean(false)

    /** Records how the interop blending setting was resolved, for the once per session block. */
    @JvmStatic
    fun recordBlending(settingEnabled: Boolean, property: String?, firstLaunch: Boolean, storedDefault: Boolean?) {
        // Null means no stored default and prints "not stored", never "off".
        val stored = if (storedDefault != null) {
            if (storedDefault) "on" else "off"
        } else {
            "not stored"
        }
        blendingStatus = "property ${property ?: "unset"} (setting: ${if (settingEnabled) "on" else "off"}, " +
            "first launch: $firstLaunch, stored default: $stored)"
    }

    @JvmStatic
    fun recordProperty(blendingOn: Boolean, blendingEnv: String?, firstLaunch: Boolean, fileDefault: Boolean?) =
        recordBlending(blendingOn, blendingEnv, firstLaunch, fileDefault)

    /**
     * Printed only if set before the first collectRenderLines call, since the session block is
     * built once.
     */
    @JvmStatic
    fun setDxdiagReport(line: String) {
        dxdiagReport = line
    }

    private fun logLine(message: String): LogLine =
        LogLine(LocationSource.Info, message)

    /**
     * The render api line for the window and, if Skiko fell back from Direct3D, a warning about it.
     * The first call also adds the once per session block (blending, dxdiag, JavaFX, screens, overrides).
     */
    @JvmStatic
    fun collectRenderLines(window: ComposeWindow): List<LogLine> {
        val api = window.renderApi
        val lines = mutableListOf<LogLine>()
        lines += logLine("Render api: $api")

        // Without any override, a render api other than Direct3D on Windows means Skiko fell back.
        val overrideSet = System.getProperty("skiko.renderApi") != null ||
            System.getenv("SKIKO_RENDER_API") != null ||
            System.getProperty("skiko.rendering.angle.enabled")?.toBoolean() == true
        // An override explains a non Direct3D api by itself, so the note is skipped then and on
        // other systems.
        val fallbackNote = if (OsInfo.isWindows() && api != GraphicsApi.DIRECT3D && !overrideSet) {
            "Direct3D (DirectX 12) was not usable, Skiko fell back to $api"
        } else {
            null
        }
        fallbackNote?.let { lines += LogLine(LocationSource.Warning, it) }

        // compareAndSet lets exactly one caller build the block; later calls return just the
        // render api line and any fallback note.
        if (overridesLogged.compareAndSet(false, true)) {
            val block = buildList {
                add(logLine("Optimalisert kartgrafikk (compose.interop.blending): $blendingStatus"))
                dxdiagReport?.let { add(logLine("dxdiag: $it")) }
                add(logLine("JavaFX hardware accelerated: ${isSceneSupported()}"))
                add(logLine("Screens: ${describeScreens()}"))
                // prism.order is listed here but not counted in overrideSet, so it never
                // suppresses the fallback note.
                val overrides = listOfNotNull(
                    System.getProperty("skiko.renderApi")?.let { "skiko.renderApi=$it" },
                    System.getenv("SKIKO_RENDER_API")?.let { "SKIKO_RENDER_API=$it" },
                    System.getProperty("skiko.rendering.angle.enabled")?.let {
                        "skiko.rendering.angle.enabled=$it"
                    },
                    System.getProperty("prism.order")?.let { "prism.order=$it" },
                )
                if (overrides.isNotEmpty()) {
                    add(LogLine(LocationSource.Warning, "Graphics overrides: ${overrides.joinToString()}"))
                }
            }
            lines += block
        }

        return lines
    }

    /** A line with the renderer details of the window's Skia layer. */
    fun describeRenderer(window: ComposeWindow): LogLine =
        logLine("Renderer: ${renderInfo(window)}")

    private fun renderInfo(window: ComposeWindow): String {
        val layer = findSkiaLayer(window) ?: return "SkiaLayer not found"
        return try {
            // renderInfo spans several lines; joining with "; " keeps it on one log line. Errors
            // become text so startup logging goes on.
            layer.renderInfo.trim().replace("\n", "; ")
        } catch (ex: Throwable) {
            "unavailable (${ex.message})"
        }
    }

    // Searches the component tree depth first for the SkiaLayer.
    @JvmStatic
    private fun findSkiaLayer(component: Component): SkiaLayer? = when (component) {
        is SkiaLayer -> component
        is Container -> component.components.firstNotNullOfOrNull(::findSkiaLayer)
        else -> null
    }

    /**
     * Any error from the JavaFX platform is written into the line instead of thrown.
     */
    private fun isSceneSupported(): String = try {
        Platform.isSupported(ConditionalFeature.SCENE3D).toString()
    } catch (ex: Throwable) {
        "unavailable (${ex.message})"
    }

    private fun describeScreens(): String = try {
        val devices = GraphicsEnvironment.getLocalGraphicsEnvironment().screenDevices
        devices.joinToString { describeDevice(it) }
    } catch (ex: Throwable) {
        "unavailable (${ex.message})"
    }

    private fun describeDevice(device: GraphicsDevice): String {
        val mode = device.displayMode
        // scaleX of the default transform is the display scaling, for example 1.5 at 150 percent.
        val scale = device.defaultConfiguration.defaultTransform.scaleX
        return "${device.iDstring} ${mode.width}x${mode.height}@${mode.refreshRate}Hz scale $scale"
    }
}
