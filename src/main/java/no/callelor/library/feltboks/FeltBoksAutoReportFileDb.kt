/*
 * One stored auto-report file row, whose field order matches the eight columns the query mappers
 * read.
 */
package no.callelor.library.feltboks

data class FeltBoksAutoReportFileDb(
    val ssid: String,
    val path: String,
    val cpuId: String,
    val date: Long,
    val size: Long,
    val localFilePath: String,
    val isReported: Boolean,
    val isNotified: Boolean
    ) {
        companion object {
            /**
             * As a companion field it is shared by every row and plays no part in the data class
             * equality or copy.
             */
            @JvmField
            var counter = 0
        }
}
