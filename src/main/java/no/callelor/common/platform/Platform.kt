package no.callelor.common.platform

/** The operating system the app runs on. */
object Platform {
    fun isWindows(): Boolean = System.getProperty("os.name").orEmpty().startsWith("Windows", ignoreCase = true)
}
