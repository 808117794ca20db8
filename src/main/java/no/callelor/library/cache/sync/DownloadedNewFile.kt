/*
 * Download state that carries the path of a newly downloaded file.
 */
package no.callelor.library.cache.sync

data class DownloadedNewFile(
    val filePath: String
) : DownloadState()
