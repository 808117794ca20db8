/*
 * Turns each upstream result of a machine file listing into one DownloadState for the wrapped
 * collector. Errors, loading and empty lists become NoNewFile. Otherwise the newest file is looked
 * up by SSID and name, and a timestamp match yields NoNewFile. Any other case stores a fresh
 * unreported row before emitting DownloadedNewFile.
 */
package no.callelor.library.cache.sync

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Log
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.LoadingState
import no.callelor.common.model.Result
import no.callelor.common.model.Success
import no.callelor.library.feltboks.FeltBoksAutoReportFileDb
import no.callelor.library.machine2.MachineFileDto

/**
 * Compares the fetched file list with the locally cached file.
 * If the newest file's timestamp differs from the cached one (or nothing is cached), it updates the cache
 * and emits [DownloadedNewFile]. Otherwise it emits [NoNewFile] or [AlreadyReported].
 */
internal class FileSyncCollector<T>(
    private val emit: FlowCollector<DownloadState>,
    private val store: MachineAutoReporter,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The runtime check covers only Result, so a value of another type throws
        // ClassCastException here.
        val state = when (val result = value as Result<List<MachineFileDto>>) {
            is ErrorResult -> NoNewFile
            LoadingState -> NoNewFile
            is Success -> {
                // An empty list gives null, so NoNewFile is emitted and the method returns early;
                // files with equal dates keep the first.
                val newest = result.data.maxByOrNull { it.date }
                    ?: return emit.emit(NoNewFile)
                val ssid = store.settings.ssid
                val cpuId = store.settings.cpu
                val repository = store.service
                val cachedFile = repository.getFile(ssid, newest.name)
                Log.debug(store.reportName, "Newest: ${newest.path}. Existing: ${cachedFile?.path}")
                when {
                    // Example: a cached date of 1700 and a newest date of 1700 give NoNewFile,
                    // while a missing row gives false.
                    FileMatcher.matchesTimestamp(cachedFile, newest.date) -> NoNewFile

                    FileMatcher.matchesCachedFile(
                        file = cachedFile,
                        ssid = ssid,
                        path = newest.name,
                        modifiedDate = newest.date,
                    ) -> AlreadyReported

                    else -> {
                        val newFile = FeltBoksAutoReportFileDb(
                            ssid = ssid,
                            path = newest.name,
                            cpuId = cpuId,
                            date = newest.date,
                            size = newest.size,
                            localFilePath = newest.path,
                            isReported = false,
                            isNotified = false,
                        )
                        // Deletes every row for this SSID and inserts the new one in one
                        // transaction, leaving one row per SSID.
                        repository.replaceFile(ssid, newFile)

                        DownloadedNewFile(newest.path)
                    }
                }
            }
        }

        emit.emit(state)
    }
}
