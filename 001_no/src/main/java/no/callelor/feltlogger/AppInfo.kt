package no.callelor.feltlogger

/** The app's names. */
object AppInfo {
    /** The app's data folder under the user's home is ".<appDirName>". */
    fun appDirName(): String = "feltlogg"
}
