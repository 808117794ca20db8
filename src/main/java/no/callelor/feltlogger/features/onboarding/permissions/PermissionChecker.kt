/*
 * Builds the ordered list of onboarding drawer groups from a device-state object, an optional
 * folder setting and a flag, and resolves the group texts through the injected ResourceProvider.
 * loadItems always puts an intro group first and a login group last. Between them it inserts a
 * group for each missing permission (foreground location, notification, local network), then a
 * production-folder group, then one combined group for location service, accuracy and Wi-Fi, each
 * only when its condition holds. loadPermissionItems builds the combined group, turning each
 * Boolean check into a CheckResult through toCheckResult. The class keeps no mutable state of its
 * own besides the provider reference.
 */
package no.callelor.feltlogger.features.onboarding.permissions

import no.callelor.common.model.resources.ResourceProvider
import no.callelor.design.ui.kit.widgets.settings.row.ActionKind
import no.callelor.design.core.compose.widgets.list.entry.CheckResult
import no.callelor.design.core.compose.widgets.list.entry.CheckResultState
import no.callelor.design.core.compose.widgets.list.entry.EmptyState
import no.callelor.design.ui.kit.widgets.settings.row.EntryLevel
import no.callelor.design.core.compose.widgets.list.entry.StatusEntry
import no.callelor.feltlogger.features.destinations.PermissionAndSetting
import no.callelor.feltlogger.features.settings.settings.SettingNone
import no.callelor.feltlogger.features.settings.settings.SettingValue
import no.callelor.feltlogger.features.settings.settings.SettingWithValue
import no.callelor.library.model.LibraryItem
import no.callelor.library.device.permissions.PermissionKind
import no.callelor.library.device.permissions.PermissionRequest
import app.resources.AppStrings
import resources.changeFolder
import resources.chooseFolder
import resources.folderMissingMessage
import resources.folderSelectedMessage
import resources.folderTitle
import resources.giveAccess
import resources.labelText
import resources.locationStatus
import resources.onBoardingInternetAccessDescription
import resources.onBoardingInternetAccessTitle
import resources.onBoardingIntroMessage
import resources.onBoardingIntroTitle
import resources.onBoardingLocalNetworkPermissionMessage
import resources.onBoardingLocalNetworkPermissionTitle
import resources.onBoardingLocationAccuracyDescription
import resources.onBoardingLocationAccuracyTitle
import resources.onBoardingLocationPermissionMessage
import resources.onBoardingLocationPermissionTitle
import resources.onBoardingLocationServiceDescription
import resources.onBoardingLocationServiceTitle
import resources.onBoardingLoginAction
import resources.onBoardingLoginButton
import resources.onBoardingLoginMessage
import resources.onBoardingLoginTitle
import resources.onBoardingNotificationPermissionMessage
import resources.onBoardingNotificationPermissionTitle
import resources.onBoardingProductionFilePath
import resources.onBoardingStart
import resources.openFolder
import app.resources.Strings
import shared.noFolderSelected
import shared.permissionTitle

class PermissionChecker(private val repository: ResourceProvider) {
    /**
     * The order of the add calls is the display order: intro, foreground location, notification,
     * local network, folder, combined service/accuracy/Wi-Fi, then login. For example, if every
     * check on b_ returns true and z is true, the result holds exactly two groups, intro and
     * login.
     */
    suspend fun loadItems(
        i: Int,
        b_: LibraryItem,
        a_: SettingValue?,
        z: Boolean
    ): ForwardedLoadAssortment {
        // Groups are only ever appended, never removed or reordered, so each conditional block
        // below sets both whether its group shows and where it sits.
        val list = mutableListOf<DrawerGroupItem>()
        list.add(
            DrawerGroupItem(
                mainTitle = repository.resolve(AppStrings.onBoardingStart),
                action = EmptyAction,
                subTitle = repository.resolve(AppStrings.onBoardingIntroTitle),
                introMessage = repository.resolve(AppStrings.onBoardingIntroMessage),
                type = DrawerItemType.Axe
            )
        )
        // Each permission group appears only when the matching check on b_ returns false, so a
        // device with all three granted skips all three groups. The action wraps a
        // PermissionRequest built with the permission kind and false.
        if (!b_.hasForegroundLocation()) {
            list.add(
                DrawerGroupItem(
                    mainTitle = repository.resolve(AppStrings.giveAccess),
                    action = ActionWrapper(
                        PermissionAndSetting(
                            PermissionRequest(
                                PermissionKind.PermissionForegroundLocation,
                                false
                            )
                        )
                    ),
                    introTitle = loadLocationStatus(),
                    subTitle = repository.resolve(AppStrings.onBoardingLocationPermissionTitle),
                    type = DrawerItemType.Map,
                    introMessage = repository.resolve(AppStrings.onBoardingLocationPermissionMessage)
                )
            )
        }

        // Same shape as the location group, but typed Notification. Its introTitle also comes from
        // loadLocationStatus, so this row carries the locationStatus text with EmptyAction.
        if(! b_.hasNotification()) {
            list.add(
                DrawerGroupItem(
                    mainTitle = repository.resolve(AppStrings.giveAccess),
                    action = ActionWrapper(
                        PermissionAndSetting(
                            PermissionRequest(
                                PermissionKind.PermissionNotification,
                                false
                            )
                        )
                    ),
                    introTitle = loadLocationStatus(),
                    subTitle = repository.resolve(AppStrings.onBoardingNotificationPermissionTitle),
                    type = DrawerItemType.Notification,
                    introMessage = repository.resolve(AppStrings.onBoardingNotificationPermissionMessage)
                )
            )
        }

        // Local network group, typed FeltBoks, added only when hasLocalNetwork returns false; its
        // introTitle again comes from loadLocationStatus.
        if(! b_.hasLocalNetwork()) {
            list.add(
                DrawerGroupItem(
                    mainTitle = repository.resolve(AppStrings.giveAccess),
                    action = ActionWrapper(
                        PermissionAndSetting(
                            PermissionRequest(
                                PermissionKind.PermissionLocalNetwork,
                                false
                            )
                        )
                    ),
                    introTitle = loadLocationStatus(),
                    subTitle = repository.resolve(AppStrings.onBoardingLocalNetworkPermissionTitle),
                    type = DrawerItemType.FeltBoks,
                    introMessage = repository.resolve(AppStrings.onBoardingLocalNetworkPermissionMessage)
                )
            )
        }
        // Production folder section; its texts depend on whether a folder has been chosen
        if (!z && a_ != SettingNone) {
            // This block runs only when z is false and a_ is not SettingNone, and a null a_ also
            // passes that test. localPath is non-null only when a_ is a SettingWithValue, so a
            // null a_ or any other SettingValue subtype is handled as no folder chosen.
            val localPath = (a_ as? SettingWithValue)?.path
            val title = if (localPath == null) {
                repository.resolve(AppStrings.chooseFolder)
            } else {
                repository.resolve(AppStrings.changeFolder)
            }
            // When a path exists, the group's main action is EmptyAction and opening the folder
            // goes through pathItem instead. Without a path, the main action is OpenUrl(null).
            val action = if (localPath != null) EmptyAction else OpenUrl(null)
            // pathItem is null when no folder is set, so the group gets no introTitle row in that
            // case.
            val pathItem = if (localPath == null) {
                null
            } else {
                DrawerSubItem(repository.resolve(AppStrings.openFolder), OpenUrl(localPath))
            }
            val sectionTitle = repository.resolve(AppStrings.folderTitle)
            val sectionMessage = if (localPath == null) {
                repository.resolve(AppStrings.folderMissingMessage)
            } else {
                repository.resolve(AppStrings.folderSelectedMessage)
            }
            // Exactly one sub-item is added, and it always gets OpenUrl(localPath), which carries
            // null when no folder was chosen. Example: with a SettingWithValue whose path is p,
            // the group gets the changeFolder title, the folderSelectedMessage text, an openFolder
            // row opening p, and a sub-item whose subtitle is p.
            var subItems = mutableListOf<ActionItem>()
            val entryTitle = repository.resolve(AppStrings.onBoardingProductionFilePath)
            // Falls back to the noFolderSelected text only when localPath is null.
            val entrySubtitle = localPath ?: repository.resolve(Strings.noFolderSelected)
            subItems.add(
                ActionItem(
                    StatusEntry(
                        entryTitle,
                        entrySubtitle,
                        EmptyState,
                        ActionKind.Folder,
                        level = EntryLevel.None
                    ),
                    OpenUrl(localPath)
                )
            )
            list.add(
                DrawerGroupItem(
                    mainTitle = title,
                    action = action,
                    introTitle = pathItem,
                    subTitle = sectionTitle,
                    introMessage = sectionMessage,
                    type = DrawerItemType.Folder,
                    subItems  = subItems
                )
            )
        }
        // The combined group is added when at least one of service, accuracy or Wi-Fi is false. If
        // all three are true it is skipped. Example: service true, accuracy false, Wi-Fi true adds
        // the group with only the accuracy sub-item.
        if (!(b_.hasLocationService() && b_.hasLocationAccuracy() && b_.hasWifi())) {
            val item = loadPermissionItems(b_)
            list.add(item)
        }
        // The login group is always last. Its introTitle reuses the locationStatus text but pairs
        // it with LoginSubAction instead of EmptyAction.
        list.add(
            DrawerGroupItem(
                mainTitle = repository.resolve(AppStrings.onBoardingLoginButton),
                action = LoginAction,
                introTitle = DrawerSubItem(repository.resolve(AppStrings.locationStatus), LoginSubAction),
                subTitle = repository.resolve(AppStrings.onBoardingLoginTitle),
                introMessage = repository.resolve(AppStrings.onBoardingLoginMessage),
                type = DrawerItemType.Login
            )
        )

        // i is not read anywhere else and is passed into the result unchanged next to the list.
        return ForwardedLoadAssortment(list, i)
    }

    /**
     * Sub-items are added in the order accuracy, service, Wi-Fi, and only for checks that return
     * false. Settings that are already fine are left out, so no sub-item here ever carries
     * CheckResult.Ok. When loadItems calls this, at least one check is false, so the list is not
     * empty in that path.
     */
    private suspend fun loadPermissionItems(b_: LibraryItem): DrawerGroupItem {
        val loginAction = repository.resolve(AppStrings.onBoardingLoginAction)
        val permissionTitle = repository.resolve(Strings.permissionTitle)
        var subItems = mutableListOf<ActionItem>()
        // The entry is built only inside the Fix branch, so CheckResultState always receives
        // CheckResult.Fix in this method.
        val accuracyResult = b_.hasLocationAccuracy().toCheckResult()
        if (accuracyResult == CheckResult.Fix) {
            subItems.add(
                ActionItem(
                    StatusEntry(
                        repository.resolve(AppStrings.onBoardingLocationAccuracyTitle),
                        repository.resolve(AppStrings.onBoardingLocationAccuracyDescription),
                        CheckResultState(accuracyResult)
                    ),
                    ActionWrapper(
                        PermissionAndSetting(
                            PermissionRequest(
                                PermissionKind.TurnOnLocationAccuracy,
                                false
                            )
                        )
                    )
                )
            )
        }

        val serviceResult = b_.hasLocationService().toCheckResult()
        if (serviceResult == CheckResult.Fix) {
            subItems.add(
                ActionItem(
                    StatusEntry(
                        repository.resolve(AppStrings.onBoardingLocationServiceTitle),
                        repository.resolve(AppStrings.onBoardingLocationServiceDescription),
                        CheckResultState(serviceResult)
                    ),
                    ActionWrapper(
                        PermissionAndSetting(
                            PermissionRequest(
                                PermissionKind.TurnOnLocationService,
                                false
                            )
                        )
                    )
                )
            )
        }

        val wifiResult = b_.hasWifi().toCheckResult()
        if (wifiResult == CheckResult.Fix) {
            subItems.add(
                ActionItem(
                    StatusEntry(
                        repository.resolve(AppStrings.onBoardingInternetAccessTitle),
                        repository.resolve(AppStrings.onBoardingInternetAccessDescription),
                        CheckResultState(wifiResult)
                    ),
                    ActionWrapper(
                        PermissionAndSetting(
                            PermissionRequest(
                                PermissionKind.TurnOnWifi,
                                false
                            )
                        )
                    )
                )
            )
        }

        // mainTitle uses the onBoardingLoginAction text and introMessage is the empty string.
        // action and introTitle are not passed, so they take DrawerGroupItem's default values.
        return DrawerGroupItem(
            mainTitle = loginAction,
            subTitle = permissionTitle,
            introMessage = "",
            type = DrawerItemType.Permission,
            subItems = subItems
        )
    }

    /**
     * Returns a sub-item pairing the resolved locationStatus text with EmptyAction. loadItems uses
     * it as the introTitle of all three permission groups.
     */
    suspend fun loadLocationStatus(): DrawerSubItem {
        val title = repository.resolve(AppStrings.locationStatus)
        return DrawerSubItem(title, EmptyAction)
    }

    /**
     * Maps true to CheckResult.Ok and false to CheckResult.Fix; no other CheckResult is produced.
     */
    private fun Boolean.toCheckResult(): CheckResult {
        return if (this) CheckResult.Ok else CheckResult.Fix
    }

    /**
     * Resolves the labelText string through the provider; no code in this class calls it.
     */
    suspend fun getLabel(): String {
        return repository.resolve(AppStrings.labelText)
    }
}
