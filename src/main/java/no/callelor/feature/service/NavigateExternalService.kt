package no.callelor.feature.service

import java.awt.Desktop
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import no.callelor.common.Logger
import no.callelor.feature.external.ExternalActions

/**
 * Hands the navigation's open, save, share and URL effects to the desktop. Sharing a file saves a
 * copy where the user picks (Downloads first); sharing a location copies its coordinates.
 */
class NavigateExternalService(private val actions: ExternalActions) {
    suspend fun openUrl(url: String) = withContext(Dispatchers.IO) {
        try {
            Desktop.getDesktop().browse(URI(url))
        } catch (e: Exception) {
            Logger.warn("NavigateExternalService", "Failed to open $url", e)
        }
    }

    suspend fun openFile(localFilePath: String) = actions.openLocalFile(localFilePath)

    suspend fun saveFileAs(filePath: String) = actions.saveFile(filePath)

    suspend fun shareFile(localFilePath: String) = actions.saveFile(localFilePath)

    suspend fun shareFiles(files: List<String>) = files.forEach { actions.saveFile(it) }

    suspend fun shareLocation(lat: Double, long: Double) = actions.copyCoordinates(lat, long)
}
