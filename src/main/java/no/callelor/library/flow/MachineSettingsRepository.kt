/*
 * Reads and writes machine settings kept in a preferences DataStore, and lists the files under a
 * machine directory. machineSettingsFlow is built by SettingsFlow from the DataStore data and this
 * repository. The other settings flows are layered on that one flow. Each setter runs a single
 * DataStore edit, so the flows emit again after any write that changes their value. The job-folder
 * path and tag are read straight from the DataStore, outside the settings snapshot.
 */
package no.callelor.library.flow

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import no.callelor.common.model.Failure
import no.callelor.common.model.LoadingState
import no.callelor.common.model.Result
import no.callelor.common.model.Success
import no.callelor.common.model.store.MachineSettingsStore
import no.callelor.library.machine.MachineType
import no.callelor.library.machine2.MachineFileDto
import no.callelor.library.machine2.SettingsBase

class MachineSettingsRepository(
    private val dataStore: DataStore<androidx.datastore.preferences.core.Preferences>,
    private val machineSettingsStore: MachineSettingsStore
) {
    /**
     * These key names are the stored identifiers. Renaming one strands any value already saved
     * under the old name.
     */
    private val MACHINE_DIRECTORY = stringPreferencesKey("machine_directory")
    private val MACHINE_ATTACHMENT_DIRECTORY = stringPreferencesKey("machine_attachment_directory")
    private val MACHINE_TYPE = intPreferencesKey("machine_type")

    private val MACHINE_GNSS_COM_PORT = stringPreferencesKey("machine_gnss_com_port")
    private val MACHINE_GNSS_BAUD = intPreferencesKey("machine_gnss_baud")
    private val MACHINE_GNSS_SAVE_TIME = longPreferencesKey("machine_gnss_save_time")

    private val START_APP_FULL_SCREEN = booleanPreferencesKey("start_app_fullscreen_v2")

    // The keys and the marker store, for the settings mapper and writers beside this class.
    internal val machineDirectoryKey get() = MACHINE_DIRECTORY
    internal val machineAttachmentDirectoryKey get() = MACHINE_ATTACHMENT_DIRECTORY
    internal val machineTypeKey get() = MACHINE_TYPE
    internal val machineGnssComPortKey get() = MACHINE_GNSS_COM_PORT
    internal val machineGnssBaudKey get() = MACHINE_GNSS_BAUD
    internal val machineGnssSaveTimeKey get() = MACHINE_GNSS_SAVE_TIME
    internal val startAppFullScreenKey get() = START_APP_FULL_SCREEN
    internal val settingsStore get() = machineSettingsStore

    /**
     * Snapshots are compared with MachineSettings equality, so a DataStore change that leaves
     * every field equal produces no new emission.
     */
    val machineSettingsFlow: Flow<MachineSettings> = SettingsFlow(
        dataStore.data, this
    ).distinctUntilChanged()

    /**
     * Lists the files below [machineDirectory] accepted by [fileFilter]. By default only files
     * modified within the last 90 days are included; pass null to include all.
     */
    fun getMachineFiles(
        machineDirectory: String,
        maxAgeMs: Long? = 90 * 24 * 60 * 60 * 1000L,
        fileFilter: (String) -> Boolean
    ): Flow<Result<List<MachineFileDto>>> = flow {
        // Every collection starts with LoadingState, followed by one Failure or one Success unless
        // the walk throws.
        emit(LoadingState)
        val directoryPath = Path.of(machineDirectory)
        // A missing path and a path to a plain file both end the flow with the same Failure.
        if (!Files.exists(directoryPath) || !Files.isDirectory(directoryPath)) {
            emit(Failure(Exception("The specified path is not a directory or does not exist.")))
            return@flow
        }
        val files = mutableListOf<MachineFileDto>()
        // With the default, maxAgeMs is 90×24×60×60×1000 = 7,776,000,000 ms, so the cutoff is now
        // minus that. With null, 0 is passed but the visitor skips the check.
        val cutoffTime = if (maxAgeMs != null) System.currentTimeMillis() - maxAgeMs else 0L
        // The walk is blocking and does not follow symbolic links by default, and
        // flowOn(Dispatchers.IO) runs it off the collector's dispatcher. An unreadable entry makes
        // SimpleFileVisitor's default visitFileFailed rethrow, which fails the flow.
        Files.walkFileTree(
            directoryPath,
            MachineFileVisitor(
                fileFilter,
                maxAgeMs,
                cutoffTime,
                files,
                machineDirectory
            )
        )
        // Files are listed in walk order and are not sorted.
        emit(Success(files))
    }.flowOn(Dispatchers.IO)

    suspend fun setStartAppFullScreen(startAppFullScreen: Boolean) {
        dataStore.edit {
            FullscreenWriter(this, startAppFullScreen)(it)
        }
    }

    suspend fun setMachineDirectory(machineDirectory: String) {
        dataStore.edit {
            it[MACHINE_DIRECTORY] = machineDirectory
        }
    }

    suspend fun setMachineAttachmentDirectory(path: String) {
        dataStore.edit {
            it[MACHINE_ATTACHMENT_DIRECTORY] = path
        }
    }

    suspend fun setMachineType(machineType: MachineType) {
        dataStore.edit {
            it[MACHINE_TYPE] = machineType.value
        }
    }

    /**
     * Both values are written in one atomic edit, so no reader sees a new port paired with an old
     * baud.
     */
    suspend fun setGnssComPortAndBaud(comPort: String, baud: Int) {
        dataStore.edit {
            it[MACHINE_GNSS_COM_PORT] = comPort
            it[MACHINE_GNSS_BAUD] = baud
        }
    }

    /**
     * Only port and baud are removed; the save-time key is left as it is.
     */
    suspend fun resetGnssSettings() {
        dataStore.edit {
            it.remove(MACHINE_GNSS_COM_PORT)
            it.remove(MACHINE_GNSS_BAUD)
        }
    }

    /**
     * distinctUntilChanged here compares this flow's own values, so a new settings snapshot
     * re-emits only when the value this flow yields changes.
     */
    val machineDirectoryPathFlow: Flow<String?> = LabelFlow(
        upstream = machineSettingsFlow
    ).distinctUntilChanged()

    private val startAppFullScreenFlow: Flow<Boolean> = BooleanFlow(
        upstream = machineSettingsFlow
    ).distinctUntilChanged()

    val machineAttachmentDirectoryFlow: Flow<String?> = NameFlow(
        upstream = machineSettingsFlow
    ).distinctUntilChanged()

    val machineTypeFlow: Flow<MachineType?> = ReportFlowAdapter(
        upstream = machineSettingsFlow
    ).distinctUntilChanged()

    val machineSerialGnssFlow: Flow<SettingsBase> = MachineSerialGnssFlow(machineSettingsFlow).distinctUntilChanged()

    // Job-folder settings: a chosen root for the job files, and a tag naming an older root whose
    // job files are still to be moved there; save() drops the tag once they are.
    private val JOB_FILES_DIRECTORY = stringPreferencesKey("job_files_directory")
    private val JOB_FILES_TAG = stringPreferencesKey("job_files_tag")
    /**
     * This reads the raw DataStore, so it emits independently of machineSettingsFlow. It yields
     * null until a directory has been set.
     */
    val pathFlow: Flow<String?> = dataStore.data.map { it[JOB_FILES_DIRECTORY] }.distinctUntilChanged()
    val tagFlow: Flow<String?> = dataStore.data.map { it[JOB_FILES_TAG] }.distinctUntilChanged()

    suspend fun save() {
        // Only the tag is removed; the chosen job-files directory stays.
        dataStore.edit { it.remove(JOB_FILES_TAG) }
    }

    suspend fun setJobFilesDirectory(path: String) {
        // Setting a new directory leaves any pending tag untouched.
        dataStore.edit { it[JOB_FILES_DIRECTORY] = path }
    }

    companion object
}
