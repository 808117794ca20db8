/*
 * Assembles the settings screen's UI state from permission, login, organisation and platform
 * inputs. invoke first collects agreement data from filtered clients. It then asks the
 * controller's sectionFactory for a draft page and the configuration section built from it. Next
 * it appends sections in a fixed order, skipping optional ones that come back null. The highlight
 * argument decides which section index becomes the scroll target and whether FeltBoks credentials
 * are carried into the state.
 */
package no.callelor.feltlogger.features.settings.settings

import no.callelor.common.model.ContentState
import no.callelor.common.model.Resource
import no.callelor.common.model.language.ModelRequest
import no.callelor.feltlogger.datasources.feltboks.FeltBoksLoginResult
import no.callelor.feltlogger.features.settings.settings.model.FeltBoksCredentials
import no.callelor.feltlogger.features.settings.settings.model.SettingsSection
import no.callelor.feltlogger.features.settings.settings.model.SettingsUiState

/**
 * Builds the settings screen state from the permission, login, organisation and platform data.
 */
class SettingsScreenBuilder(
    private val controller: SettingsController,
    private val args: SettingsArguments,
    private val currentLanguage: ModelRequest
)
{
    /**
     * forceReload only reaches loadSettingsPage. The result is always a ContentState; no error
     * Resource is produced here.
     */
    suspend operator fun invoke(
        permissions: SettingsAndPermission,
        feltBoksLogin: Pair<FeltBoksLoginResult, Boolean>,
        skogData: SkogDataData,
        additionalSettings: PlatformSettingsDto,
        forceReload: Boolean
    ): Resource<SettingsUiState>
    {
        val (loginResult, isLoginActive) = feltBoksLogin

        // Clients whose organisation is either selected or belongs to a known user
        val agreementSettings = skogData.vsysIDClients
            .filter { client ->
                val orgNum = client.organization.orgNum
                // A client is kept if its orgNum is listed in vsysIDOrgNums or matches any user's
                // orgNum; mapNotNull then drops kept clients that have no agreement data.
                orgNum in skogData.vsysIDOrgNums ||
                    skogData.skogDataUsers.any { user -> user.orgNum == orgNum }
            }
            .mapNotNull { it.dataProcessorAgreementData }

        // The draft feeds buildSettingsState, so it has to be loaded before the configuration
        // section is built.
        val draft = controller.sectionFactory.loadSettingsPage(
            skogData.activeOrgNum,
            skogData.vsysIDLogoutOrgNums,
            skogData.vsysIDClients,
            forceReload
        )

        val configSection = controller.sectionFactory.buildSettingsState(
            skogData.skogDataUsers,
            skogData.vsysIDClients,
            skogData.vsysIDOrgNums,
            skogData.vsysIDEmailByOrg,
            draft,
            agreementSettings,
            args.highlight,
            additionalSettings.isOnlyForwarder
        )

        // The order of the adds below is the display order and fixes the indices used for
        // targetIndex. For example, when the account section is null, the configuration section
        // sits at index 1 instead of 2.
        val items = mutableListOf<SettingsSection>()
        controller.sectionFactory.buildAccountSection(permissions.libraryItem)?.let { items.add(it) }
        items.add(controller.sectionFactory.loadHelpEntries())
        items.add(configSection)
        // A missing snapshot counts as not multi-user.
        items.add(controller.sectionFactory.loadSettings(loginResult, isLoginActive, permissions.settingsDto.snapshot?.multiUser == true))
        items.add(additionalSettings.settingsCategory)
        items.add(controller.sectionFactory.buildThemeItems(permissions.settingsDto, currentLanguage, additionalSettings.additionalAppSettingsUiModel))
        controller.sectionFactory.buildOptionalSection(permissions.settingsDto, permissions.hasGps, additionalSettings.additionalMapSettingsUiModel)?.let { items.add(it) }
        items.add(controller.sectionFactory.buildAboutSection())

        // Both flags are false when there is no snapshot; the section is appended last only when
        // non-null.
        controller.sectionFactory.loadSettings(
            permissions.settingsDto.snapshot?.developerMode == true,
            permissions.settingsDto.snapshot?.mapLayer == true,
            permissions.settingsDto
        )?.let { items.add(it) }

        // Sections are matched by id; takeIf turns indexOfFirst's -1 into null, as does any other
        // highlight.
        val targetIndex = when (args.highlight)
        {
            is SettingsArguments.Highlight.ControlFile -> items.indexOfFirst { it.id == configSection.id }.takeIf { it >= 0 }
            is SettingsArguments.Highlight.FeltBoks -> items.indexOfFirst { it.id == additionalSettings.settingsCategory.id }.takeIf { it >= 0 }
            else -> null
        }

        val uiState = SettingsUiState(
            settings = permissions,
            loginResult = loginResult,
            sections = items,
            appVersion = AppVersionInfo.fullVersion,
            targetIndex = targetIndex,
            feltBoksCredentials = (args.highlight as? SettingsArguments.Highlight.FeltBoks)?.let {
                // Credentials exist only for a FeltBoks highlight; otherwise the field is null.
                FeltBoksCredentials(it.ssid, it.password)
            },
            launcherUpdateAlert = additionalSettings.launcherUpdateAlert
        )

        return ContentState(data = uiState)
    }
}
