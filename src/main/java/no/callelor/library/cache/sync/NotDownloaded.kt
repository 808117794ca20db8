package no.callelor.library.cache.sync

/** No attachment directory is set, so no files are looked at. */
object NotDownloaded : DownloadState()
