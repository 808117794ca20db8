/*
 * Asks the gateway's data source for a report built from a local file path and returns the
 * resulting string.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.api.ApiRequests
import no.callelor.feltlogger.datasources.go.init.GoInitializer

class FileReporter(private val gateway: GoInitializer) {
    suspend fun reportFromFile(filePath: String): String {
        // The call runs inside ApiRequests.execute under the name ReportFromFile.
        return ApiRequests.execute("ReportFromFile") { gateway.dataSource.fetchReportFromFile(filePath) }
    }
}
