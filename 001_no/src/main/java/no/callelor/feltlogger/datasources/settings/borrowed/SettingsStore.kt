package no.callelor.feltlogger.datasources.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import no.callelor.common.model.app.AppInfo
import no.callelor.feltlogger.datasources.remote.SyncSettingsDataSource

// Borrowed (login part): the members of datasources/settings/SettingsStore.kt the login jobs use,
// as they stand there, until the settings part brings that file into the build. Delete then.
class SettingsStore(
    private val settingsSource: SyncSettingsDataSource,
    private val dataStore: DataStore<Preferences>,
    private val appConfig: AppInfo
) {
    private val onboardingShown = booleanPreferencesKey("onboarding_shown")

    private val selectedClientOrgNum = stringPreferencesKey("selected_client_org_num")

    val selectedClientOrgNumFlow: Flow<String?> = dataStore.data.map { preferences ->
        preferences[selectedClientOrgNum]
    }

    val onboardingShownFlow: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[onboardingShown] ?: false
    }.distinctUntilChanged()

    fun getTrackSmoothingFlow(): Flow<Boolean> = onboardingShownFlow.map { !it }

    suspend fun setSelectedOrgNum(orgNum: String) {
        dataStore.edit {
            it[selectedClientOrgNum] = orgNum
        }
    }

    suspend fun setOnboardingShown() {
        dataStore.edit {
            it[onboardingShown] = true
        }
    }
}
