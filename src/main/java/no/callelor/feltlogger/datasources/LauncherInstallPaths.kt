/*
 * Supplies default paths for launcher detection: the per-user install folder under the home
 * directory, and the location the app's code was loaded from.
 */
package no.callelor.feltlogger.datasources

import java.io.File
import java.nio.file.Path
import java.nio.file.Paths

object LauncherInstallPaths {
    fun getDefaultInstallDir(): Path =
        Paths.get(
            System.getProperty("user.home"),
            "AppData",
            "Local",
            "Callelor",
            "FeltLogg",
        )

    fun getJarDirectory(): Path? {
        // Any failure, such as a missing code source or a non-file URI, yields null, which the
        // locator treats as not installed.
        return runCatching {
            val codeSourcePath = LauncherInstallLocator::class.java.protectionDomain.codeSource.location.toURI()
            File(codeSourcePath).toPath()
        }.getOrNull()
    }
}
