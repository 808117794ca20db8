/*
 * Produces launcher update states as a flow. It emits Idle and stops unless the app runs from a
 * Windows launcher install and knows its own version; otherwise it emits Checking, followed by
 * UpdateAvailable or Idle. The remote manifest is fetched and decoded with a shared lenient Json
 * instance, and any fetch or parse error ends in Idle. Every dependency is a constructor lambda
 * with a production default, so tests can swap the platform, version and network.
 */
package no.callelor.feltlogger.datasources

import java.nio.file.Path
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.json.Json
import no.callelor.common.Logger
import no.callelor.common.platform.Platform

class LegacyLauncherUpdateDataSource(
    installDir: Path = LauncherInstallPaths.getDefaultInstallDir(),
    private val currentVersionProvider: () -> String? = { System.getProperty("app.version") },
    appLocationProvider: () -> Path? = { LauncherInstallPaths.getJarDirectory() },
    private val remoteManifestFetcher: (suspend () -> ByteArray) = { LauncherManifestSource.fetchManifest() },
    isWindowsProvider: () -> Boolean = { Platform.isWindows() },
) {
    private val logTag = "LegacyLauncherUpdateDataSource"
    private val installLocator =
        LauncherInstallLocator(
            installDir = installDir,
            appLocationProvider = appLocationProvider,
            isWindowsProvider = isWindowsProvider,
        )

    fun observeInstallStates(): Flow<LauncherInstallState> =
        flow {
            if (!installLocator.isLauncherInstalled()) {
                // Not a launcher install: nothing to check.
                emit(LauncherInstallState.Idle)
                return@flow
            }

            // Null and whitespace-only versions both end up empty here; for example, " " trims to
            // "" and skips the check.
            val currentVersion = currentVersionProvider()?.trim().orEmpty()
            if (currentVersion.isBlank()) {
                Logger.info(logTag, "Skipping update check: missing app version")
                emit(LauncherInstallState.Idle)
                return@flow
            }

            emit(LauncherInstallState.Checking)
            val nextState: LauncherInstallState = try {
                val manifestBytes = remoteManifestFetcher()
                val remoteManifest = json.decodeFromString(LauncherInstallManifest.serializer(), manifestBytes.decodeToString())
                if (isUpdateAvailable(currentVersion, remoteManifest)) {
                    LauncherInstallState.UpdateAvailable
                } else {
                    LauncherInstallState.Idle
                }
            } catch (ex: Exception) {
                Logger.error(logTag, "Failed to check for update")
                LauncherInstallState.Idle
            }
            emit(nextState)
        }.flowOn(Dispatchers.Default)

    // Any difference counts as an update, not just a higher version: remote "1.2" against local
    // "1.3" still reports UpdateAvailable.
    private fun isUpdateAvailable(currentVersion: String, remote: LauncherInstallManifest): Boolean =
        remote.appVersion != currentVersion

    companion object {
        /**
         * ignoreUnknownKeys lets the manifest carry fields beyond appVersion without decoding
         * failing.
         */
        private val json = Json { ignoreUnknownKeys = true }
    }
}
