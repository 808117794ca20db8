/*
 * Performs desktop actions for the app: opening files or folders with the system handler,
 * revealing a path, copying coordinates to the clipboard, and copying a file or directory to a
 * location the user picks. Every public method runs its work through runWithRetry, which catches
 * any Exception, logs it and shows an error through the notifier. openInDesktop falls back to
 * opening the parent folder. saveFile starts its dialogs in a preferred download folder when one
 * exists.
 */
package no.callelor.feature.external

import java.awt.Desktop
import java.awt.Toolkit
import java.awt.datatransfer.StringSelection
import java.io.File

import kotlin.io.FileAlreadyExistsException

import io.github.vinceglb.filekit.FileKit
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.dialogs.openDirectoryPicker
import io.github.vinceglb.filekit.dialogs.openFileSaver
import io.github.vinceglb.filekit.path

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import commonresources.CommonStrings
import commonresources.actionFailed
import externalresources.ExternalStrings
import externalresources.coordinatesCopied

import no.callelor.common.Logger
import no.callelor.common.model.event.EventSink
import no.callelor.common.model.notification.Notifier

class ExternalActions(private val notifier: Notifier, private val eventSink: EventSink) {

    private val logTag = "NavigateExternalService"

    companion object {
        @JvmField
        var instanceCount = 0
    }

    /**
     * Returns the first of Downloads or Nedlastinger under user.home that is a directory, else
     * user.home itself, and null only when user.home is unset; with home /home/a and only
     * Nedlastinger present it returns /home/a/Nedlastinger.
     */
    private val defaultDirectory: String?
        get() {
            val userHome = System.getProperty("user.home") ?: return null
            val preferredDir = listOf("Downloads", "Nedlastinger")
                .map { File(userHome, it) }
                .firstNotNullOfOrNull { dir -> if (dir.isDirectory) dir else null }
            return preferredDir?.path ?: userHome
        }

    suspend fun openPath(path: String) {
        runWithRetry { openInDesktop(path) }
    }

    suspend fun openLocalFile(localFilePath: String) {
        runWithRetry { openInDesktop(localFilePath) }
    }

    suspend fun openFiles(files: List<String>) {
        // The whole list shares one handler, so an exception on one entry, fallback included,
        // stops the remaining entries from opening.
        runWithRetry { files.forEach(::openInDesktop) }
    }

    suspend fun selectPath(path: String) {
        runWithRetry { Desktop.getDesktop().browseFileDirectory(File(path)) }
    }

    suspend fun copyCoordinates(lat: Double, long: Double) {
        runWithRetry {
            val toolkit = Toolkit.getDefaultToolkit()
            // Coordinates are joined with a comma and space, so 59.9 and 10.75 become "59.9,
            // 10.75".
            toolkit.systemClipboard.setContents(
                StringSelection("$lat, $long"),
                null
            )

            // The confirmation is shown only after setContents returns without throwing.
            val message = eventSink.getString(ExternalStrings.coordinatesCopied)
            notifier.show(message)
        }
    }

    suspend fun saveFile(pathToSaveFrom: String) {
        runWithRetry {
            val fileToCopy = File(pathToSaveFrom)
            val startDir = defaultDirectory ?: fileToCopy.parent

            // A directory goes through a folder picker and is placed under the chosen folder by
            // its own name, while a file goes through a save dialog prefilled with its name and
            // extension.
            val saveTarget: File? = if (fileToCopy.isDirectory) {
                FileKit.openDirectoryPicker(directory = startDir?.let(::PlatformFile))?.path?.let { File(it, fileToCopy.name) }
            } else {
                FileKit.openFileSaver(
                    suggestedName = fileToCopy.nameWithoutExtension,
                    extension = fileToCopy.extension,
                    directory = startDir?.let(::PlatformFile)
                )?.file
            }

            if (saveTarget == null) {
                Logger.log(logTag, "User canceled save dialog")
                return@runWithRetry
            }

            // Canonical paths catch the same location reached through relative parts or links; an
            // overwriting copy onto itself would delete the destination first, which here is the
            // source.
            if (saveTarget.canonicalFile == fileToCopy.canonicalFile) {
                Logger.log(logTag, "Save target is the source, nothing to copy")
                return@runWithRetry
            }

            // A directory may neither replace an existing target nor be copied into itself
            if (fileToCopy.isDirectory && (saveTarget.exists() || saveTarget.canonicalFile.startsWith(fileToCopy.canonicalFile))) {
                // The reason text is what runWithRetry appends to the error message.
                throw FileAlreadyExistsException(saveTarget, reason = "${saveTarget.name} already exists")
            }

            withContext(Dispatchers.IO) {
                // Overwrite lets a file replace an existing target chosen in the dialog, and the
                // IO dispatcher keeps the copy off the caller's dispatcher.
                fileToCopy.copyRecursively(saveTarget, true)
            }

            Logger.log(logTag, "File saved to: ${saveTarget.absolutePath}")
        }
    }

    // Runs the action and reports any failure to the user
    private suspend fun runWithRetry(function: suspend () -> Unit) {
        try {
            function()
        } catch (e: FileAlreadyExistsException) {
            Logger.log(logTag, "Failed to do external event", e)
            notifier.showError("${ eventSink.getString(CommonStrings.actionFailed) }: ${e.reason}")
        } catch (e: Exception) {
            Logger.log(logTag, "Failed to do external event", e)
            notifier.showError(eventSink.getString(CommonStrings.actionFailed))
        }
    }

    private fun openInDesktop(s: String) {
        try {
            Desktop.getDesktop().open(File(s))
        } catch (e: Exception) {
            Logger.warn(logTag, "Failed to open file: $s. Trying to open parent folder")
            // If opening the parent also fails, that exception reaches the caller's runWithRetry
            // handler.
            Desktop.getDesktop().open(File(s).parentFile)
        }
    }
}
