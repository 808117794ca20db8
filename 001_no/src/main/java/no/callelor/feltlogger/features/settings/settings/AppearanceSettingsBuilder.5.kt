package no.callelor.feltlogger.features.settings.settings

import appresources.IconGroup
import appresources.IconKeys
import appresources.KeyLocale
import appresources.SettingsKeys
import appresources.ShareKeys
import app.resources.AppStrings
import commonresources.MemberStrings
import app.resources.ResourceEnvironment
import app.resources.Strings
import commonresources.TeamStrings
import moduleresources.ResourceGroup
import moduleresources.ResourceGroups
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.design.ui.kit.widgets.settings.row.ActionItem
import no.callelor.design.ui.kit.widgets.settings.row.ActionKind
import no.callelor.design.ui.kit.widgets.settings.row.MapValue
import no.callelor.design.ui.kit.widgets.settings.row.TextValue
import no.callelor.feltlogger.datasources.login.FeltBoksLoginResult
import no.callelor.feltlogger.datasources.login.FeltBoksLoginSuccess
import no.callelor.feltlogger.datasources.login.MultipleTeams
import no.callelor.feltlogger.datasources.login.NoGroup
import no.callelor.feltlogger.datasources.login.NoTeamSelected
import no.callelor.feltlogger.datasources.login.SingleTeam
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.PickType
import no.callelor.feltlogger.features.destinations.AdminOverview
import no.callelor.feltlogger.features.destinations.FeltLoggLogin
import no.callelor.feltlogger.features.destinations.LogOutFeltLoggUser
import no.callelor.feltlogger.features.destinations.PickContractorTeamAndProfile
import no.callelor.feltlogger.features.settings.settings.intent.MachineFilesSetting
import no.callelor.feltlogger.features.settings.settings.intent.SettingsEntry
import no.callelor.feltlogger.features.settings.settings.intent.SettingsGroup
import no.callelor.feltlogger.features.settings.settings.intent.SettingsHeader
import no.callelor.feltlogger.features.settings.settings.intent.SettingsItem
import no.callelor.feltlogger.features.settings.settings.intent.SettingsSection
import no.callelor.feltlogger.features.settings.settings.intent.SettingsTextRow
import no.callelor.feltlogger.features.settings.settings.intent.SettingsValueBinding
import no.callelor.feltlogger.features.settings.settings.intent.UserSource

// Builds the account section of the settings screen: for a logged-in user a group with
// header, team member, team and log-out rows, otherwise a single login row.
class AppearanceSettingsBuilder(
    private val repository: ResourceProvider,
) {
    /**
     * Any login result other than FeltBoksLoginSuccess, including null, yields a section with a
     * single login row; a success yields the account group, optionally followed by the admin
     * overview row.
     */
    suspend fun buildSettings(
        loginResult: FeltBoksLoginResult?,
        showEditor: Boolean,
        editorMode: Boolean,
    ): SettingsSection {
        // Rows are added in display order, so reordering the add calls reorders the screen.
        val rows = mutableListOf<SettingsItem>().apply {
            when (loginResult) {
                is FeltBoksLoginSuccess -> {
                    val title = repository.resolve(
                        ShareKeys.exportTitle(
                            KeyLocale.default,
                        ),
                    )
                    val profile = loginResult.nameChoice
                    // The name choice decides which of the two names is shown.
                    val subtitle = profile.select(
                        loginResult.primaryName,
                        loginResult.secondaryName,
                    )
                    val icon = IconKeys.iconFor(IconGroup.key)
                    // The header's extra title stays null unless the login result asks for it, so
                    // SettingsHeader must accept a missing extra title.
                    val extraTitle = if (loginResult.hasExtraTitle) {
                        repository.resolve(
                            Strings.subtitle(
                                ResourceEnvironment.key,
                            ),
                        )
                    } else {
                        null
                    }
                    val header = SettingsHeader(
                        title = title,
                        subtitle = subtitle,
                        icon = icon,
                        extraTitle = extraTitle,
                    )
                    add(
                        SettingsGroup(
                            header = header,
                            rows = mutableListOf<SettingsItem>().apply {
                                val access = loginResult.teamAccess
                                // The team member rows appear only when there is more than one
                                // team member to choose between; with zero or one member the group
                                // has no member rows at all.
                                if (access.teamMembers.size > 1) {
                                    // One picker action is built up front and shared by whichever
                                    // member row is added below.
                                    val action = MachineFilesSetting(
                                        PickContractorTeamAndProfile(
                                            pickType = PickType.TeamMember,
                                        ),
                                    )
                                    // With no member selected, a single "no team member chosen"
                                    // row is shown instead of the two member rows; both variants
                                    // open the same member picker.
                                    val user = access.selectedTeamMember
                                    if (user != null) {
                                        // The name is plain concatenation with one space; an empty
                                        // last name leaves a trailing space in the title.
                                        val subtitle = user.firstName + " " + user.lastName
                                        val value = repository.resolve(
                                            MemberStrings.getBadge(
                                                ResourceEnvironment.key,
                                            ),
                                        )
                                        add(
                                            SettingsEntry(
                                                row = ActionItem(
                                                    title = subtitle,
                                                    subtitle = "",
                                                    value = TextValue(value),
                                                    icon = ActionKind.Badge,
                                                ),
                                                action = action,
                                            ),
                                        )
                                        // This row is bound to the selected member's id, so
                                        // toggling it changes editorMode for that member; the
                                        // shown MapValue and the binding value start from the same
                                        // editorMode.
                                        add(
                                            SettingsEntry(
                                                row = ActionItem(
                                                    title = repository.resolve(
                                                        AppStrings.getDevicesManyUsers(
                                                            ResourceEnvironment.key,
                                                        ),
                                                    ),
                                                    subtitle = "",
                                                    value = MapValue(editorMode),
                                                ),
                                                binding = SettingsValueBinding(
                                                    setting = UserSource(
                                                        param = user.id,
                                                    ),
                                                    value = editorMode,
                                                ),
                                            ),
                                        )
                                    } else {
                                        add(
                                            SettingsEntry(
                                                row = ActionItem(
                                                    title = repository.resolve(
                                                        TeamStrings.getNoTeamMemberChosen(
                                                            ResourceEnvironment.key,
                                                        ),
                                                    ),
                                                    subtitle = "",
                                                    value = TextValue(
                                                        repository.resolve(
                                                            MemberStrings.getPerson(
                                                                ResourceEnvironment.key,
                                                            ),
                                                        ),
                                                    ),
                                                    icon = ActionKind.Person,
                                                ),
                                                action = action,
                                            ),
                                        )
                                    }
                                }
                                // The guard already excludes NoGroup, so the NoGroup branch of the
                                // when below only makes the expression complete and never supplies
                                // the title.
                                if (access.teams.size > 1 && access != NoGroup) {
                                    val title = when (access) {
                                        is NoTeamSelected -> {
                                            repository.resolve(
                                                TeamStrings.getNoTeamChosen(
                                                    ResourceEnvironment.key,
                                                ),
                                            )
                                        }

                                        is MultipleTeams -> {
                                            // Whether the access holds several teams or one, the
                                            // row shows the currently set team's name.
                                            access.team.name
                                        }

                                        is SingleTeam -> {
                                            access.team.name
                                        }

                                        NoGroup -> ""
                                    }
                                    add(
                                        SettingsEntry(
                                            row = ActionItem(
                                                title = title,
                                                subtitle = "",
                                                value = TextValue(
                                                    value = repository.resolve(
                                                        MemberStrings.getUsers(
                                                            ResourceEnvironment.key,
                                                        ),
                                                    ),
                                                ),
                                                icon = ActionKind.Users,
                                            ),
                                            action = MachineFilesSetting(
                                                PickContractorTeamAndProfile(
                                                    pickType = PickType.Team,
                                                ),
                                            ),
                                        ),
                                    )
                                }
                                // The log-out row is always added last, so it ends the group
                                // whatever rows came before it.
                                add(
                                    SettingsTextRow(
                                        text = repository.resolve(
                                            ShareKeys.logout(
                                                KeyLocale.default,
                                            ),
                                        ),
                                        subtitle = "",
                                        action = MachineFilesSetting(
                                            param = LogOutFeltLoggUser,
                                        ),
                                    ),
                                )
                            },
                        ),
                    )
                    // The admin overview row is added to the section after the group, not inside
                    // it, and only when showEditor is true.
                    if (showEditor) {
                        add(
                            SettingsEntry(
                                row = ActionItem(
                                    title = repository.resolve(
                                        SettingsKeys.shareUsers(
                                            KeyLocale.default,
                                        ),
                                    ),
                                    icon = ActionKind.Users,
                                ),
                                binding = MachineFilesSetting(
                                    param = AdminOverview.Root,
                                ),
                            ),
                        )
                    }
                }

                else -> {
                    // Logged out, the row reuses the same title key as the logged-in header and
                    // opens the login flow.
                    add(
                        SettingsEntry(
                            row = ActionItem(
                                title = repository.resolve(
                                    ShareKeys.exportTitle(
                                        KeyLocale.default,
                                    ),
                                ),
                                subtitle = repository.resolve(
                                    ResourceGroups.getGroupTitle(
                                        ResourceGroup.key,
                                    ),
                                ),
                                valueTitle = repository.resolve(
                                    AppStrings.getLoginOptionalWithVirkeshandel(
                                        ResourceEnvironment.key,
                                    ),
                                ),
                                value = TextValue(
                                    repository.resolve(
                                        TeamStrings.getLoginValue(
                                            ResourceEnvironment.key,
                                        ),
                                    ),
                                ),
                                icon = ActionKind.Users,
                            ),
                            action = MachineFilesSetting(
                                param = FeltLoggLogin(),
                            ),
                        ),
                    )
                }
            }
        }
        // The section title is resolved the same way in both login states; only the rows differ.
        return SettingsSection(
            title = repository.resolve(
                SettingsKeys.shareTitle(
                    KeyLocale.default,
                ),
            ),
            rows = rows,
        )
    }

}
