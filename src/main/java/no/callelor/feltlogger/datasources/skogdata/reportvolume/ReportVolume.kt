package no.callelor.feltlogger.datasources.skogdata.reportvolume

import no.callelor.common.BooleanResponse
import no.callelor.common.EmptyRequest
import no.callelor.common.Logger
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.remote.dataSource
import no.callelor.library.report.VolumeSource

/** Sending a reported volume on: how it was entered, and the sync that uploads it. */
class ReportVolume(private val initializer: GoInitializer) {
    private val tag = "ReportVolume"

    fun registerSource(source: VolumeSource, volumeId: String) = Logger.info(tag, "Volume of $volumeId entered from $source")

    /** Uploads the reported volume of delivery [deliveryId] unless [skipUpload]. */
    suspend fun report(jobId: String, deliveryId: String, skipUpload: Boolean) {
        if (!skipUpload) initializer.dataSource.runRequest("TriggerSync", EmptyRequest(), EmptyRequest.ADAPTER, BooleanResponse.ADAPTER)
    }

    companion object {
        const val FLAGS = 0
    }
}
