package no.callelor.feltlogger.datasources.controlfiles.remote

import no.callelor.feltlogger.controlfile.ReminderControlFile
import no.callelor.feltlogger.datasources.remote.ControlFileUpload
import no.callelor.feltlogger.datasources.remote.NotesStore
import no.callelor.feltlogger.features.machine.machinefiles.actions.PickControlFileAction
import no.callelor.library.connection.MachineConnection

/** Uploads the machine's control files to the organisation they were picked for. */
class ConfigStore(private val notes: NotesStore, private val machine: MachineConnection) {
    suspend fun upload(file: ReminderControlFile, action: PickControlFileAction) {
        ControlFileUpload(notes, file.fileName, file.bytes, action.orgNum, machine.ssid, machine.hostname, action.filePath)()
    }
}
