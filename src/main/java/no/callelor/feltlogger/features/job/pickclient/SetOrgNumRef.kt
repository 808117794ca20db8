/*
 * Saves the given client orgNum as the selected one in the settings store on each call.
 */
package no.callelor.feltlogger.features.job.pickclient

import no.callelor.feltlogger.datasources.settings.SettingsStore

internal class SetOrgNumRef(
    private val settingsSource: SettingsStore):
    suspend (String) -> Unit {

    override suspend operator fun invoke(clientOrgNum: String) {
        settingsSource.setSelectedClientOrgNum(clientOrgNum)
    }
}
