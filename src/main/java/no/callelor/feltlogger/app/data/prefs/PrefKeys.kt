package no.callelor.feltlogger.app.data.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import no.callelor.common.LatestControlFileReportForMachineResponse
import no.callelor.common.Logger
import no.callelor.feltlogger.controlfile.ControlFileReport
import no.callelor.feltlogger.controlfile.ControlFileReportDto
import no.callelor.feltlogger.datasources.remote.ControlFileReminderCheck
import no.callelor.feltlogger.datasources.remote.NotesStore
import okio.ByteString.Companion.decodeBase64

/**
 * The control-file (harvester calibration) preferences the settings page reads, kept in the settings
 * preferences: each organisation's switch, as the core last answered whether the feature is on for
 * it, and the latest control-file report of each of its machines, as the core gave it after an upload.
 */
class PrefKeys(private val dataStore: DataStore<Preferences>, private val notes: NotesStore) {
    /** Each organisation's switch: asked of the core again, and kept; the kept one while the core cannot answer. */
    fun observeEnabledByOrg(orgNums: List<String>): Flow<Map<String, Boolean>> =
        dataStore.data.map { prefs -> orgNums.associateWith { prefs[controlFileKey(it)] ?: false } }
            .onStart { orgNums.forEach { learnEnabled(it) } }

    /** The organisations' latest control-file reports, one per machine. */
    fun observeReportSettings(): Flow<List<ControlFileReportDto>> = dataStore.data.map { prefs ->
        prefs.asMap().mapNotNull { (key, value) ->
            val (orgNum, deviceName) = key.name.removePrefix(REPORT_PREFIX).takeIf { it != key.name }?.split('.', limit = 2) ?: return@mapNotNull null
            val report = LatestControlFileReportForMachineResponse.ADAPTER.decode((value as String).decodeBase64()!!)
            ControlFileReportDto(orgNum, deviceName, report.toReport())
        }
    }

    /** Keeps [report], the core's latest control-file report of the machine [deviceName] for [orgNum]. */
    suspend fun saveReport(orgNum: String, deviceName: String, report: LatestControlFileReportForMachineResponse) {
        dataStore.edit { it[stringPreferencesKey("$REPORT_PREFIX$orgNum.$deviceName")] = report.encodeByteString().base64() }
    }

    private suspend fun learnEnabled(orgNum: String) {
        try {
            val reminder = ControlFileReminderCheck(notes, ByteArray(0), "", orgNum)()
            dataStore.edit { it[controlFileKey(orgNum)] = !reminder.featureIsDisabledForThisOrg }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.warn(TAG, "Control-file switch of $orgNum not read", e)
        }
    }

    private fun controlFileKey(orgNum: String) = booleanPreferencesKey("control_file_enabled.$orgNum")

    private companion object {
        const val TAG = "PrefKeys"
        const val REPORT_PREFIX = "control_file_report."
    }
}

/**
 * The report as the settings rows show it: one the server took (its upload date set) counts as
 * approved, with the core's summary as its result; an upload error is its warning.
 */
private fun LatestControlFileReportForMachineResponse.toReport() =
    ControlFileReport(Date((controlFileReportDate * 1000).toLong()), uploadedDate, controlFileReportSummary, lastUploadError)
