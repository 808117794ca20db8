package no.callelor.feltlogger.datasources.controlfiles.remote

import kotlinx.coroutines.CancellationException
import no.callelor.common.LatestControlFileReportForMachineResponse
import no.callelor.common.Logger
import no.callelor.common.OrgNumAndMachineIdRequest
import no.callelor.feltlogger.app.data.prefs.PrefKeys
import no.callelor.feltlogger.controlfile.ReminderControlFile
import no.callelor.feltlogger.datasources.remote.ControlFileUpload
import no.callelor.feltlogger.datasources.remote.NotesStore
import no.callelor.feltlogger.datasources.remote.client
import no.callelor.feltlogger.features.machine.machinefiles.actions.PickControlFileAction
import no.callelor.library.connection.MachineConnection

/**
 * Uploads the machine's control files to the organisation they were picked for, and keeps the
 * core's latest control-file report of this machine for that organisation.
 */
class ConfigStore(private val notes: NotesStore, private val machine: MachineConnection, private val prefs: PrefKeys) {
    suspend fun upload(file: ReminderControlFile, action: PickControlFileAction) {
        ControlFileUpload(notes, file.fileName, file.bytes, action.orgNum, machine.ssid, machine.hostname, action.filePath)()
    }

    /**
     * Keeps the core's latest report for [action]'s organisation, once its file is uploaded and kept
     * as the reminder source: the job list asks the core for its reminder again when a report is kept.
     */
    suspend fun keepReport(action: PickControlFileAction) {
        // The file is uploaded: a report that cannot be read or kept is logged, not an upload error.
        try {
            val report = notes.apiProvider.client.call(
                "LatestControlFileReportForMachine",
                OrgNumAndMachineIdRequest(action.orgNum, machine.hostname),
                OrgNumAndMachineIdRequest.ADAPTER, LatestControlFileReportForMachineResponse.ADAPTER,
            )
            prefs.saveReport(action.orgNum, machine.hostname, report)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.warn("ConfigStore", "Control-file report of ${machine.hostname} for ${action.orgNum} not kept", e)
        }
    }
}
