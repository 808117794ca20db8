/*
 * Implements the eight-argument function type and turns each call's arguments, in the same order,
 * into a new FeltBoksAutoReportFileDb row object.
 */
package no.callelor.library.feltboks

import kotlin.jvm.functions.Function8

internal object AutoReportFileFactory : Function8<String, String, String, Long, Long, String, Boolean, Boolean,
    FeltBoksAutoReportFileDb> {
    override operator fun invoke(ssid: String, path: String, cpuId: String, date: Long, size: Long, localFilePath:
        String, isReported: Boolean, isNotified: Boolean): FeltBoksAutoReportFileDb = FeltBoksAutoReportFileDb(ssid,
        path, cpuId, date, size, localFilePath, isReported, isNotified)
}
