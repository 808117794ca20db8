package no.callelor.feltlogger

import no.callelor.feltlogger.features.settings.settings.getAppName

/** The app's names. */
object AppInfo {
    /** The app's data folder under the user's home is ".<appDirName>". */
    fun appDirName(): String = "feltlogg"

    /** The data folder's name (without the dot) that the startup uses. */
    fun dataDirName(): String = appDirName()

    /** The app's name, as the launcher starts it. */
    fun appName(): String = getAppName()

    /** The FeltBoks (field box) support of this build: its pages say the desktop app has none. */
    fun feltBoks(): String = "Not supported on desktop"
}
