package no.callelor.feltlogger

/** The app's names. */
object AppInfo {
    /** The app's data folder under the user's home is ".<appDirName>". */
    fun appDirName(): String = "feltlogg"

    /** The data folder's name (without the dot) that the startup uses. */
    fun dataDirName(): String = appDirName()
}
