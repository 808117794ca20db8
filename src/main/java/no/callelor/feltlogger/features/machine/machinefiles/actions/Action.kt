package no.callelor.feltlogger.features.machine.machinefiles.actions

import java.io.File
import java.util.Date
import no.callelor.feltlogger.datasources.files.JobMinimal
import no.callelor.feltlogger.features.machine.machinefiles.ui.OpenProductionFiles
import no.callelor.feltlogger.features.machine.machinefiles.ui.PickVolumeFileAction

/** What a machine files row or the screen asks the repository to do. */
abstract class Action

/** The machine files page: the ssid of the machine the files were read from and one row per file. */
data class FileListing(val ssid: String, val files: List<FileEntry>)

/** One file row: its [name], the [path] shown, when it changed, its size, and what picking it does. */
data class FileEntry(
    val name: String,
    val path: String,
    val lastModified: String,
    val size: String,
    val date: String,
    val item: Action,
) {
    val action: Action get() = item
}

/**
 * Uploads the control file [fileName] at [filePath] for the organisation [orgNum], made by the app
 * [supplierAppName] [supplierAppBuild]; the production file beside it is [productionFileName].
 */
data class PickControlFileAction(
    val fileName: String,
    val filePath: String,
    val jobMinimal: JobMinimal?,
    val supplierAppName: String,
    val supplierAppBuild: String,
    val productionFileName: String,
    val productionFilePath: String,
    val orgNum: String = jobMinimal?.orgNum ?: "",
) : Action() {
    // The names the upload steps read the same file by.
    val ssid: String get() = fileName
    val localFilePath: String get() = filePath
    val controlFileName: String get() = fileName
    val controlFilePath: String get() = filePath
    val destinationPath: String get() = productionFilePath
    val documentPath: String get() = productionFilePath
    val sourceFileName: String get() = productionFileName
    val sourceDirectory: String get() = File(productionFilePath).parent ?: ""
}

/** Opens a production file of the machine [ssid] in the parser. */
fun ReportVolumeIntent(ssid: String, fileName: String, filePath: String): Action = OpenProductionFiles(ssid, fileName, listOf(filePath))

/** Takes a volume file for a volume report of [job]. */
fun CopyVolumeFileIntent(
    fileName: String,
    modifiedAt: Date,
    filePath: String,
    job: JobMinimal?,
    machineName: String,
    machineHostname: String,
    jobId: String,
): Action = PickVolumeFileAction(
    job ?: JobMinimal("", "", 0, "", jobId), fileName, filePath, false, modifiedAt, machineName, machineHostname,
)
