package no.callelor.library.cache.sync

/** Nothing newer than the cached file was found. */
object NoNewFile : DownloadState()
