/*
 * Routes production-report operations to the gateway's data source, each wrapped in
 * ApiRequests.execute under its own request name. Most methods pass their arguments straight
 * through. parsedVolumesPbAssortmentMatch instead builds a ParsedVolumesRequest itself and sends
 * it through runRequest. The ApiHandle that newAssortmentMatch or parsedVolumesPbAssortmentMatch
 * returns is the type persistAndReportPbAssortmentMatch takes, but nothing here enforces an order
 * between those calls.
 */
package no.callelor.feltlogger.datasources.remote

import java.util.Date

import no.callelor.api.ApiRequests
import no.callelor.common.ApiHandle
import no.callelor.common.FileNames
import no.callelor.common.ParsedVolumesRequest
import no.callelor.common.ProductionStatus
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.viewmodels.VolumeReportViewModel
import no.callelor.library.files.ZipFileTypes

class PbReportService(private val gateway: GoInitializer) {

    /**
     * isHarvester comes first here but is passed last to the data source, so the two parameter
     * orders differ.
     */
    suspend fun canSwitchEverythingDoneSwitch(isHarvester: Boolean, orgNum: String, orderId: String): Boolean {
        return ApiRequests.execute("CanSwitchEverythingDoneSwitch") {
            gateway.dataSource.canSwitchEverythingDone(orgNum, orderId, isHarvester)
        }
    }

    /**
     * A null locationId is sent as an empty string, so the data source always receives a non-null
     * value.
     */
    suspend fun pbVolumeReport(orgNum: String, orderId: String, cached: Boolean, locationId: String?): VolumeReportViewModel {
        return ApiRequests.execute("PBVolumeReport") {
            gateway.dataSource.getVolumeReport(orgNum, orderId, cached = cached, locationId = locationId ?: "")
        }
    }

    /**
     * The cached flag is forwarded unchanged, and the data source decides what it selects.
     */
    suspend fun productionStatus(orgNum: String, orderId: String, cached: Boolean): ProductionStatus {
        return ApiRequests.execute("ProductionStatus") {
            gateway.dataSource.getProductionStatus(orgNum, orderId, cached = cached)
        }
    }

    /**
     * This returns a handle rather than a report, and that handle is the type
     * persistAndReportPbAssortmentMatch accepts.
     */
    suspend fun newAssortmentMatch(orgNum: String, orderId: String, isHarvester: Boolean): ApiHandle {
        return ApiRequests.execute("NewAssortmentMatch") {
            gateway.dataSource.getNewAssortmentMatch(orgNum, orderId, isHarvester)
        }
    }

    suspend fun parsedVolumesPbAssortmentMatch(
        fileName: String,
        fileDateChanged: Date,
        localFilePathZip: String,
        localFilePath: String,
        orgNum: String,
        orderId: String,
        locationId: String?,
        ssid: String,
        cpuId: String
    ): ApiHandle {
        // The epoch milliseconds are divided by 1000.0, so the seconds value keeps its fraction:
        // 1,500 ms becomes 1.5.
        return ApiRequests.execute("ParsedVolumes_PBAssortmentMatch") {
            val ext = FileNames.extensionOf(fileName)
            // The zip decision rests on the extension alone, because only the extension is passed
            // to matches.
            val zip = ZipFileTypes.matches(ext)
            // Seconds since the epoch
            val seconds = fileDateChanged.time / 1000.0
            // The zip path is only sent when the file's extension matches
            val zipPath = if (zip) localFilePathZip else ""
            // A null locationId becomes an empty string, the same rule pbVolumeReport applies.
            val loc = locationId ?: ""
            // Arguments are positional and several are Strings, so swapping two would still
            // compile but send values in the wrong fields.
            gateway.dataSource.runRequest(
                "ParsedVolumes_PBAssortmentMatch",
                ParsedVolumesRequest(
                    localFilePath,
                    orgNum,
                    orderId,
                    loc,
                    seconds,
                    ssid,
                    cpuId,
                    zipPath,
                    fileName
                ),
                ParsedVolumesRequest,
                ApiHandle
            )
        }
    }

    /**
     * The result is typed Any?, so callers receive whatever the data source returns for this
     * request.
     */
    suspend fun persistAndReportPbAssortmentMatch(apiHandle: ApiHandle): Any? {
        return ApiRequests.execute("PersistAndReportPBAssortmentMatch") {
            gateway.dataSource.persistAndReportPbAssortmentMatch(apiHandle)
        }
    }
}
