package no.callelor.feltlogger.debuginfo

import java.io.File
import no.callelor.common.model.app.AppInfo
import no.callelor.feltlogger.datasources.settings.ThemeMode
import no.callelor.feltlogger.storage.StoragePaths

/** The desktop platform the app runs on: its data folder, its build and its window theme. */
class AppContext(private val paths: StoragePaths) {
    /** The app's data folder, ~/.<app dir name>. */
    fun dataDirectory(): String = File(System.getProperty("user.home"), ".${no.callelor.feltlogger.AppInfo.appDirName()}").path

    fun directory(): String = dataDirectory()

    fun databasePath(name: String): String = paths.databasePath(name)

    fun info(): AppInfo = AppInfo(File(dataDirectory()))

    fun isProduction(): Boolean = Companion.isProduction()

    fun isDebugBuild(): Boolean = isDebug()

    /** The released builds talk to the production backend. */
    fun isProdBackend(): Boolean = isProduction()

    /** Has macOS draw the window in the chosen appearance; Auto follows the system. */
    fun setThemeMode(mode: ThemeMode) {
        System.setProperty(
            "apple.awt.application.appearance",
            when (mode) {
                ThemeMode.Light -> "NSAppearanceNameAqua"
                ThemeMode.Dark -> "NSAppearanceNameDarkAqua"
                ThemeMode.Auto -> "system"
            },
        )
    }

    companion object {
        /** A build without an app.version is a development build. */
        fun isDebug(): Boolean = System.getProperty("app.version") == null

        fun isProduction(): Boolean = !isDebug()
    }
}
