package no.callelor.feltlogger.features.settings.settings

import commonresources.CommonResourceKeys
import commonresources.logOut
import no.callelor.common.model.client.ClientType
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.design.ui.kit.widgets.settings.row.ActionItem
import no.callelor.design.system.compose.widgets.list.items.ToggleValue
import no.callelor.feature.formengine.ui.FormEngine
import no.callelor.feltlogger.config.LoggedInOrgUserDb
import no.callelor.feltlogger.datasources.go.dtos.DataProcessorAgreementSettingDto
import no.callelor.feltlogger.features.destinations.LogOutSkogDataUser
import no.callelor.feltlogger.features.destinations.PickSkogDataClient
import no.callelor.feltlogger.features.settings.settings.model.ButtonSettingItem
import no.callelor.feltlogger.features.settings.settings.model.ClientFeatureKey
import no.callelor.feltlogger.features.settings.settings.model.DataProcessorAgreementKey
import no.callelor.feltlogger.features.settings.settings.model.MachineFilesSetting
import no.callelor.feltlogger.features.settings.settings.model.SettingsDraft
import no.callelor.feltlogger.features.settings.settings.model.SettingsGroup
import no.callelor.feltlogger.features.settings.settings.model.SettingsGroupHeader
import no.callelor.feltlogger.features.settings.settings.model.SettingsSection
import no.callelor.feltlogger.features.settings.settings.model.SharePositionKey
import no.callelor.feltlogger.features.settings.settings.model.ToggleSetting
import no.callelor.feltlogger.features.settings.settings.model.ToggleSettingItem
import resources.ResourceKeys
import resources.dataProcessorAgreementDescription
import resources.dataProcessorAgreementTitle
import resources.settingsTitle
import resources.sharePositionWithPlannerDescription
import resources.sharePositionWithPlannerTitle
import resources.vsysIdDescription

class AppearanceSettingsBuilder(
    private val repository: ResourceProvider,
    private val formEngine: FormEngine,
) {

    /**
     * Builds the whole settings screen, with one group per org, and the draft, when present,
     * placed above all groups.
     */
    suspend fun buildSettingsState(
        loggedInUsers: List<LoggedInOrgUserDb>,
        clients: List<ClientData>,
        orgNums: Set<String>,
        subTitles: Map<String, String>,
        draft: SettingsDraft?,
        agreements: List<DataProcessorAgreementSettingDto>,
        selectedHighlight: SettingsArguments.Highlight?,
        isAppearanceExpanded: Boolean,
    ): SettingsSection {
        // Logged-in users come first. Org numbers with no logged-in user are then added as vsys
        // entries, so an org never appears twice across the two lists. Two users with the same
        // orgNum still give two cards.
        val allSources = loggedInUsers.map { user ->
            ClientCardSource(user.orgNum, user.userName, false,user.fromFelLoggUser, user.isSkogData)
        } + (orgNums - loggedInUsers.map{it.orgNum}.toSet()).map { orgNum ->
            ClientCardSource(
                orgNum,
                subTitles[orgNum] ?: "",
                isVsysID = true,
                fromFeltLoggUser = false,
                isSkogData = true
            )
        }

        // The card order comes only from CardSourceComparator. The input list order is not kept.
        val sortedSources = allSources.sortedWith(CardSourceComparator())
        // This holds mixed types: an optional draft first, then one SettingsGroup per source.
        val groups = mutableListOf<Any>()

        // Draft at the top
        draft?.let { groups.add(it) }

        sortedSources.forEach { source ->
            val client = clients.find { source.orgNum == it.skogDataClient.orgNum }
            // The header shows the matched client's name, and falls back to the raw orgNum when no
            // client has that orgNum.
            val orgNumToSearch = client?.skogDataClient?.name ?: source.orgNum

            groups.add(
                SettingsGroup(
                    SettingsGroupHeader(
                        orgNumToSearch,
                        source.subTitle,
                        icon = formEngine.iconFor(source.orgNum, source.isSkogData),
                        description = if (source.isVsysID) repository.resolve(ResourceKeys.vsysIdDescription) else null,
                        isHighlighted = (selectedHighlight as? SettingsArguments.Highlight.ControlFile)?.orgNum == source.orgNum,
                    ),
                    mutableListOf<Any>().apply {
                        // Control-file settings are added only when a client matched and has the
                        // feature enabled.
                        if (client?.controlFileEnabled == true) {
                            addControlFileSettings(this, isAppearanceExpanded, client, source.orgNum)
                        }

                        // Only the first agreement with a matching orgNum is shown. Orgs without
                        // an agreement get no toggle.
                        agreements.find { it.orgNum == source.orgNum }?.let { agreement ->
                            add(
                                ToggleSettingItem(
                                    ActionItem(
                                        repository.resolve(ResourceKeys.dataProcessorAgreementTitle),
                                        repository.resolve(ResourceKeys.dataProcessorAgreementDescription),
                                        ToggleValue(agreement.accepted, agreement.changeable),
                                    ),
                                    ToggleSetting(DataProcessorAgreementKey(agreement.orgNum), agreement.accepted),
                                )
                            )
                        }

                        if (client?.orgSetting?.canSharePositionWithPlanner == true) {
                            add(
                                ToggleSettingItem(
                                    ActionItem(
                                        repository.resolve(ResourceKeys.sharePositionWithPlannerTitle),
                                        repository.resolve(ResourceKeys.sharePositionWithPlannerDescription),
                                        ToggleValue(client.sharePositionWithPlannerEnabled),
                                    ),
                                    ToggleSetting(
                                        SharePositionKey(client.skogDataClient.orgNum),
                                        client.sharePositionWithPlannerEnabled
                                    ),
                                )
                            )
                        }

                        // The user's own value wins over the feature's default
                        client?.features?.featureSet?.features?.forEach { feature ->
                            val enabled = feature.value?.enabled ?: feature.defaultValue?.enabled ?: false
                            // Feature toggles are always built as changeable. Each is keyed by the
                            // feature set id plus the feature key, so equal keys in different sets
                            // stay separate.
                            add(
                                ToggleSettingItem(
                                    ActionItem(feature.title, feature.description, ToggleValue(enabled, true)),
                                    ToggleSetting(ClientFeatureKey(client.features.id, feature.key), enabled),
                                )
                            )
                        }

                        // The log-out button needs a matched client whose type is Skogdata,
                        // because a null client never equals ClientType.Skogdata. It is also
                        // skipped for vsys-only orgs and for FeltLogg users.
                        if (!source.isVsysID && !source.fromFeltLoggUser &&
                            client?.skogDataClient?.clientType == ClientType.Skogdata
                        ) {
                            add(
                                ButtonSettingItem(
                                    repository.resolve(CommonResourceKeys.logOut),
                                    "",
                                    MachineFilesSetting(LogOutSkogDataUser(orgNumToSearch, source.orgNum)),
                                )
                            )
                        }
                    }
                )
            )
        }

        val title  = repository.resolve(ResourceKeys.settingsTitle)

        // The trailing picker action is always added, with no client shown as logged in.
        val machineSetting = MachineFilesSetting(
            PickSkogDataClient(
                showClientLoggedIn = false
            )
        )

        return SettingsSection(title, groups, machineSetting)
    }
}
