package no.callelor.feltlogger.datasources

import java.net.URI

/** The update state of an install made by the legacy launcher. */
sealed class LauncherInstallState {
    object Idle : LauncherInstallState()
    object Checking : LauncherInstallState()
    object UpdateAvailable : LauncherInstallState()
}

/** The launcher's published manifest: the same install info file the launcher writes, on the downloads site. */
object LauncherManifestSource {
    private const val MANIFEST_URL = "https://downloads.example/app/feltlogg_launcher_install_info.json"

    fun fetchManifest(): ByteArray = URI(MANIFEST_URL).toURL().readBytes()
}
