package no.callelor.library.cache.sync

/** The newest file is the cached one and it is already reported. */
object AlreadyReported : DownloadState()
