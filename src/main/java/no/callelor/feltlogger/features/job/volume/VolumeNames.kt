package no.callelor.feltlogger.features.job.volume

import java.io.File
import kotlinx.coroutines.flow.StateFlow
import no.callelor.common.model.ErrorState
import no.callelor.feltlogger.datasources.files.ZipDataSource
import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolumeArgument
import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolumeArgument.ManualReport
import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolumeArgument.PickVolumeFile

// What the volume report reads of its argument: a manual report of job (organisation) [jobId] and
// order [clientJobId], or a volume file picked from the machine for order [orderId].

fun ReportVolumeArgument.jobId() = when (this) {
    is ManualReport -> jobId
    is PickVolumeFile -> clientName
}

fun ReportVolumeArgument.deliveryId() = when (this) {
    is ManualReport -> clientJobId
    is PickVolumeFile -> orderId
}

fun ReportVolumeArgument.volumeId() = deliveryId()

/** A picked file is reported as it is; a manual report first reads the order's volumes at the server. */
fun ReportVolumeArgument.skipUpload() = this is PickVolumeFile

/** A file picked on the machine's page closes that page too. */
fun ReportVolumeArgument.closeOnSave() = this is PickVolumeFile && fromMachine

fun ManualReport.volumeId() = jobId
fun ManualReport.assortment() = clientJobId
fun ManualReport.isFinal() = isTarget

fun ReportVolumeArgument.fileName() = (this as PickVolumeFile).fileName
fun ReportVolumeArgument.fileUri() = (this as PickVolumeFile).localPath
fun ReportVolumeArgument.filePath() = (this as PickVolumeFile).localPath
fun ReportVolumeArgument.isAutomatic() = !(this as PickVolumeFile).isManual

fun <T> StateFlow<T>.current(): T = value

/** The volume file at [path]: the first entry of a zip file, else the file itself. */
fun ZipDataSource.read(path: String): String =
    if (path.endsWith(".zip", ignoreCase = true)) extractEntry(path, ZipDataSource.listEntries(path).first()) else File(path).path

val ZipDataSource.Companion.FLAGS: Int get() = 0

/** The report's volumes could not be read. */
class DefaultFailedToDownloadReportVolume(private val cause: Throwable) {
    fun toResource() = ErrorState(cause.message, cause)
}

/** The volume with [volume] reported as a change ([deltaVolume]) or as a new total. */
fun no.callelor.common.AssortmentVolume.copy(volume: Double, deltaVolume: Boolean) = copy(volume = volume, volumeIsDelta = deltaVolume)
