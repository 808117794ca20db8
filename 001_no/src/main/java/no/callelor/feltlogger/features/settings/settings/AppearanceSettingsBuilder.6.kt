package no.callelor.feltlogger.features.settings.settings

import appresources.StringKeys
import appresources.getLogin
import appresources.getUserManual
import appresources.getVsysIdBadge
import appresources.getVsysidSettingsLoginDescription
import commonresources.CommonStringKeys
import commonresources.getUsersEntrySubtitle
import featureresources.KeyLocale
import featureresources.getClients
import featureresources.getSupport
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.design.ui.kit.widgets.settings.row.ActionItem
import no.callelor.design.ui.kit.widgets.settings.row.ActionKind
import no.callelor.design.ui.kit.widgets.settings.row.EntryLevel
import no.callelor.design.ui.kit.widgets.settings.row.TextValue
import no.callelor.feltlogger.features.destinations.ContactSupport
import no.callelor.feltlogger.features.navigation.destinations.EmailClients
import no.callelor.feltlogger.features.destinations.LoginVsysIDClient
import no.callelor.feltlogger.features.destinations.OpenUrl
import no.callelor.feltlogger.features.settings.settings.model.HeaderedSettings
import no.callelor.feltlogger.features.settings.settings.model.MachineFilesSetting
import no.callelor.feltlogger.features.settings.settings.model.NavigationEntry
import no.callelor.feltlogger.features.settings.settings.model.PairItem
import no.callelor.feltlogger.features.settings.settings.model.SettingsDraft
import no.callelor.feltlogger.features.settings.settings.model.SettingsEntry
import no.callelor.feltlogger.features.settings.settings.model.SettingsHeader
import no.callelor.feltlogger.features.settings.settings.model.SettingsSection

/**
 * Every shown string is resolved through the repository on each call.
 */
class AppearanceSettingsBuilder(
    private val repository: ResourceProvider
) {
    /**
     * Builds the vSysId part of the settings page: the user's organizations when an email is
     * known, otherwise the users entry when allowed.
     */
    suspend fun loadSettingsPage(
        vSysIdEmail: String?,
        selectedOrgNums: Set<String>,
        clients: List<ClientData>,
        canManageUsers: Boolean
    ): SettingsDraft? {
        // With no email, the users entry appears only for callers allowed to manage users; null
        // means the page shows no vSysId part at all.
        if (vSysIdEmail == null) {
            return if (canManageUsers) loadUsersEntry() else null
        }
        // Sorting gives a fixed order whatever the set's iteration order, and orgNames is built
        // from this list, so index i of orgNames and orgNums names the same organization. For
        // example, {"987", "123"} becomes ["123", "987"].
        val orgNums = selectedOrgNums.toList().sorted()
        // Show the client's name where one is known, else the organization number itself.
        val orgNames = orgNums.map { orgNum ->
            clients.firstOrNull { it.organization.orgNumber == orgNum }?.organization?.name ?: orgNum
        }
        // The header pairs the vSysId badge text with the known email.
        val header = SettingsHeader(repository.resolve(getVsysIdBadge(StringKeys)), vSysIdEmail)
        // There is always exactly one entry here, even when selectedOrgNums is empty; both lists
        // are then empty. If several clients share an organization number, the first client's name
        // is used.
        return HeaderedSettings(
            header,
            listOf(
                NavigationEntry(
                    repository.resolve(getClients(KeyLocale)),
                    "",
                    MachineFilesSetting(EmailClients(vSysIdEmail, orgNames, orgNums))
                )
            )
        )
    }

    /** The users entry shown when no vSysId email is known. */
    private suspend fun loadUsersEntry(): SettingsEntry {
        val title = repository.resolve(getVsysIdBadge(StringKeys))
        val item = ActionItem(
            title = title,
            subtitle = repository.resolve(getUsersEntrySubtitle(CommonStringKeys)),
            description = repository.resolve(getVsysidSettingsLoginDescription(StringKeys)),
            action = ActionKind.Users,
            value = TextValue(repository.resolve(getLogin(StringKeys)))
        )
        // No email is known on this path, so the login destination is given null.
        return SettingsEntry(
            item = item,
            valueDestination = MachineFilesSetting(LoginVsysIDClient(null))
        )
    }

    /** The help section: a support entry and a user manual entry, both of info level. */
    suspend fun loadHelpEntries(): SettingsSection = SettingsSection(
        title = repository.resolve(getSupport(KeyLocale)),
        items = mutableListOf(
            PairItem(
                left = SettingsEntry(
                    item = ActionItem(
                        title = repository.resolve(getSupport(KeyLocale)),
                        action = ActionKind.Support,
                        level = EntryLevel.Info
                    ),
                    destination = MachineFilesSetting(ContactSupport)
                ),
                right = SettingsEntry(
                    item = ActionItem(
                        title = repository.resolve(getUserManual(StringKeys)),
                        action = ActionKind.Manual,
                        level = EntryLevel.Info
                    ),
                    destination = MachineFilesSetting(OpenUrl("https://wiki.example/wiki/spaces/DSS/pages/47382529/Android"))
                )
            )
        )
    )

}
