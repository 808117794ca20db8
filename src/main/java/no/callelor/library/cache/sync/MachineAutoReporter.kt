/*
 * Turns the machine attachment directory setting into a flow of download states. A connection is
 * fetched first, and then the directory flow is followed. For each non-null directory, the
 * relevant machine files are listed and passed through MappedReportFlow. A null directory yields a
 * single NotDownloaded. Because transformLatest is used at both levels, a newer value cancels the
 * inner flow that is still running.
 */
package no.callelor.library.cache.sync

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import no.callelor.library.feltboks.store.provider.ConnectionProvider
import no.callelor.library.flow.MachineSettingsRepository
import no.callelor.library.machine.MachineFeltBoksData

class MachineAutoReporter(
    internal val service: FileCacheRepository,
    private val downloader: ConnectionProvider,
    private val status: MachineSettingsRepository,
    internal val settings: MachineFeltBoksData
) {

    internal val reportName = "MachineAutoReport"

    // Restarts the file listing whenever a new connection or path arrives; without a path nothing is downloaded.
    @ExperimentalCoroutinesApi
    val reports: Flow<DownloadState> = flow {
        // getConnection runs again each time reports is collected, once per collector.
        emit(downloader.getConnection())
    }.transformLatest { connection ->
        emitAll(status.machineAttachmentDirectoryFlow.transformLatest { path ->
            if (path != null) {
                // RelevantFileFilter keeps only paths that match a produced or forwarded file
                // type.
                val reportFlow = status.getMachineFiles(path, fileFilter = RelevantFileFilter)
                emitAll(MappedReportFlow(reportFlow, this@MachineAutoReporter))
            } else {
                emitAll(flowOf(NotDownloaded))
            }
        })
    }
}
