package no.callelor.library.feature.common.platform

import java.util.Locale

/** The platform the native core runs on, as "os/arch", for example "linux/amd64" or "windows/amd64". */
object PlatformInfo {
    fun current(): String {
        val os = System.getProperty("os.name").lowercase(Locale.ROOT)
        val name = when {
            os.startsWith("windows") -> "windows"
            os.startsWith("mac") -> "darwin"
            else -> os.substringBefore(' ')
        }
        return "$name/${System.getProperty("os.arch")}"
    }
}
