/*
 * Compares a cached auto-report row with a remote file's identity and modification date; a null
 * row never matches.
 */
package no.callelor.library.cache.sync

import no.callelor.library.feltboks.FeltBoksAutoReportFileDb

internal object FileMatcher {
    @JvmStatic
    fun matchesCachedFile(
        file: FeltBoksAutoReportFileDb?,
        ssid: String,
        path: String,
        modifiedDate: Long
    ): Boolean {
        // Matches only a reported row whose SSID, path and date all equal the arguments.
        return file != null && file.isReported && ssid == file.ssid && path == file.path && modifiedDate == file.date
    }

    @JvmStatic
    fun matchesTimestamp(
        file: FeltBoksAutoReportFileDb?,
        modifiedDate: Long
    ): Boolean {
        return file != null && modifiedDate == file.date
    }
}
