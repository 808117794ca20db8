package no.callelor.feltlogger.datasources

import java.nio.file.Path
import no.callelor.common.platform.Platform

/**
 * The providers can be replaced to control the platform, the app location and the install
 * directory.
 */
class LauncherInstallLocator(
    private val installDir: Path = LauncherInstallPaths.getDefaultInstallDir(),
    private val appLocationProvider: () -> Path? = { LauncherInstallPaths.getJarDirectory() },
    private val isWindowsProvider: () -> Boolean = { Platform.isWindows() }
) {

    fun locate(): Boolean = isLauncherInstalled()

    fun isLauncherInstalled(): Boolean {
        // Launcher installs exist only on Windows.
        if (!isWindowsProvider()) return false

        // The install info file must be present in the install directory.
        val hasInstallInfo = installDir.resolve("feltlogg_launcher_install_info.json").toFile().isFile
        if (!hasInstallInfo) return false

        // The app must also be running from inside the install directory.
        val appDir = appLocationProvider() ?: return false
        // Paths are normalized first so ".." segments can't slip past. startsWith compares whole
        // path elements, so a sibling folder sharing the name prefix won't match.
        return appDir.normalize().startsWith(installDir.normalize())
    }
}
