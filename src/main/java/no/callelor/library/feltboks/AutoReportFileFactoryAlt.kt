/*
 * Identical in behaviour to AutoReportFileFactory: each call's eight arguments go unchanged, in
 * the same order, into a new FeltBoksAutoReportFileDb.
 */
package no.callelor.library.feltboks

import kotlin.jvm.functions.Function8

internal object AutoReportFileFactoryAlt : Function8<String, String, String, Long, Long, String, Boolean, Boolean,
    FeltBoksAutoReportFileDb> {
    override operator fun invoke(ssid: String, path: String, cpuId: String, date: Long, size: Long, localFilePath:
    String, isReported: Boolean, isNotified: Boolean): FeltBoksAutoReportFileDb = FeltBoksAutoReportFileDb(ssid,
        path, cpuId, date, size, localFilePath, isReported, isNotified)
}
