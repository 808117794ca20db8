/*
 * Builds string resource descriptors on demand and exposes them as extension properties on
 * Res.string; the file-wide opt-in allows calls into API marked InternalResourceApi. Each getter
 * reads its own private Lazy holder, whose first access runs the matching build function and
 * caches the result. Each descriptor pairs an id and key with two ResourceItem entries, one tagged
 * with language "nb" and one with no qualifiers, each naming a table file plus a byte offset and
 * size. The resource library later picks the entry that fits the current language, falls back to
 * the unqualified one, and reads those bytes.
 */
@file:OptIn(InternalResourceApi::class)

package app.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Some of these holders are never read; their resources have no accessor in this file.
private val useMachineLocationInAppLazy: Lazy<StringResource> = lazy { buildUseMachineLocationInApp() }

/**
 * Kotlin's lazy uses synchronized initialization by default, so concurrent first reads of
 * Res.string.userManual still run buildUserManual once and share one StringResource. If the
 * builder threw, the holder would stay uninitialized and try again on the next read.
 */
private val userManualLazy: Lazy<StringResource> = lazy { buildUserManual() }

private val usingMachineLocationLazy: Lazy<StringResource> = lazy { buildUsingMachineLocation() }

private val usingMachineLocationShortLazy: Lazy<StringResource> = lazy { buildUsingMachineLocationShort() }

/**
 * Each holder is a top-level private val, set up along with this file's other top-level
 * properties. At that point only the Lazy wrapper exists; the StringResource and its two
 * ResourceItem objects are created on the first read of the getter.
 */
private val volumeHistoryReportCountLazy: Lazy<StringResource> = lazy { buildVolumeHistoryReportCount() }

private val volumeHistoryUnknownUserLazy: Lazy<StringResource> = lazy { buildVolumeHistoryUnknownUser() }

private val volumeHistoryUserLazy: Lazy<StringResource> = lazy { buildVolumeHistoryUser() }

private val volumeReportCompletedLazy: Lazy<StringResource> = lazy { buildVolumeReportCompleted() }

private val vpnOrAntivirusRunningMessageLazy: Lazy<StringResource> = lazy { buildVpnOrAntivirusRunningMessage() }

private val vsysIdBadgeLazy: Lazy<StringResource> = lazy { buildVsysIdBadge() }

private val vsysidAccessChangeBodyLazy: Lazy<StringResource> = lazy { buildVsysidAccessChangeBody() }

private val vsysidAccessChangeContinueLazy: Lazy<StringResource> = lazy { buildVsysidAccessChangeContinue() }

private val vsysidAccessChangeTitleLazy: Lazy<StringResource> = lazy { buildVsysidAccessChangeTitle() }

private val vsysidActivateNoAccessLazy: Lazy<StringResource> = lazy { buildVsysidActivateNoAccess() }

private val vsysidChoiceLegacySubtitleLazy: Lazy<StringResource> = lazy { buildVsysidChoiceLegacySubtitle() }

private val vsysidChoiceLegacyTitleLazy: Lazy<StringResource> = lazy { buildVsysidChoiceLegacyTitle() }

private val vsysidChoiceTitleLazy: Lazy<StringResource> = lazy { buildVsysidChoiceTitle() }

private val vsysidChoiceVsysidSubtitleLazy: Lazy<StringResource> = lazy { buildVsysidChoiceVsysidSubtitle() }

private val vsysidChoiceVsysidTitleLazy: Lazy<StringResource> = lazy { buildVsysidChoiceVsysidTitle() }

private val vsysidDeviceLoginDeniedLazy: Lazy<StringResource> = lazy { buildVsysidDeviceLoginDenied() }

private val vsysidDeviceLoginDescriptionLazy: Lazy<StringResource> = lazy { buildVsysidDeviceLoginDescription() }

private val vsysidDeviceLoginExpiresLazy: Lazy<StringResource> = lazy { buildVsysidDeviceLoginExpires() }

private val vsysidDeviceLoginWaitingLazy: Lazy<StringResource> = lazy { buildVsysidDeviceLoginWaiting() }

private val vsysidLoginButtonLazy: Lazy<StringResource> = lazy { buildVsysidLoginButton() }

private val vsysidLoginDescriptionLazy: Lazy<StringResource> = lazy { buildVsysidLoginDescription() }

private val vsysidLoginFailedLazy: Lazy<StringResource> = lazy { buildVsysidLoginFailed() }

private val vsysidLoginNoClientActivatedLazy: Lazy<StringResource> = lazy { buildVsysidLoginNoClientActivated() }

private val vsysidLoginTimedOutLazy: Lazy<StringResource> = lazy { buildVsysidLoginTimedOut() }

private val vsysidLoginTitleLazy: Lazy<StringResource> = lazy { buildVsysidLoginTitle() }

private val vsysidLoginUpdatedBodyLazy: Lazy<StringResource> = lazy { buildVsysidLoginUpdatedBody() }

private val vsysidLoginUpdatedTitleLazy: Lazy<StringResource> = lazy { buildVsysidLoginUpdatedTitle() }

private val vsysidLoginWaitingLazy: Lazy<StringResource> = lazy { buildVsysidLoginWaiting() }

private val vsysidSettingsLoginDescriptionLazy: Lazy<StringResource> = lazy { buildVsysidSettingsLoginDescription() }

private val waitingForMpcUpdateLazy: Lazy<StringResource> = lazy { buildWaitingForMpcUpdate() }

private val waitingForStatusLazy: Lazy<StringResource> = lazy { buildWaitingForStatus() }

private val warmUpJobCacheFailedLazy: Lazy<StringResource> = lazy { buildWarmUpJobCacheFailed() }

private val warnUpdateLazy: Lazy<StringResource> = lazy { buildWarnUpdate() }

private val wiFiControlDisabledMessageLazy: Lazy<StringResource> = lazy { buildWiFiControlDisabledMessage() }

private val wiFiControlDisabledSearchLazy: Lazy<StringResource> = lazy { buildWiFiControlDisabledSearch() }

private val wiFiControlDisabledSettingLazy: Lazy<StringResource> = lazy { buildWiFiControlDisabledSetting() }

private val wifiAddFailedLazy: Lazy<StringResource> = lazy { buildWifiAddFailed() }

private val wifiAddMissingLazy: Lazy<StringResource> = lazy { buildWifiAddMissing() }

private val wifiAddNetworkNameLazy: Lazy<StringResource> = lazy { buildWifiAddNetworkName() }

private val wifiAddNetworkPasswordLazy: Lazy<StringResource> = lazy { buildWifiAddNetworkPassword() }

private val wifiAddPasswordInvalidCharactersLazy: Lazy<StringResource> = lazy { buildWifiAddPasswordInvalidCharacters() }

private val wifiAddPasswordShortLazy: Lazy<StringResource> = lazy { buildWifiAddPasswordShort() }

private val wifiBoxNumberMustBeNumericLazy: Lazy<StringResource> = lazy { buildWifiBoxNumberMustBeNumeric() }

private val wifiHelperTextLazy: Lazy<StringResource> = lazy { buildWifiHelperText() }

private val wifiMustAddBoxNumberLazy: Lazy<StringResource> = lazy { buildWifiMustAddBoxNumber() }

private val wifiMustStartWithLazy: Lazy<StringResource> = lazy { buildWifiMustStartWith() }

private val workOrderAcceptAlreadySignedLazy: Lazy<StringResource> = lazy { buildWorkOrderAcceptAlreadySigned() }

private val workOrderAcceptForwarderLazy: Lazy<StringResource> = lazy { buildWorkOrderAcceptForwarder() }

private val workOrderAcceptHarvesterLazy: Lazy<StringResource> = lazy { buildWorkOrderAcceptHarvester() }

private val workOrderAcceptedLazy: Lazy<StringResource> = lazy { buildWorkOrderAccepted() }

private val workOrderAcceptedForwarderLazy: Lazy<StringResource> = lazy { buildWorkOrderAcceptedForwarder() }

private val workOrderAcceptedHarvesterLazy: Lazy<StringResource> = lazy { buildWorkOrderAcceptedHarvester() }

private val workOrderAcceptedHarvesterAndForwarderLazy: Lazy<StringResource> =
    lazy { buildWorkOrderAcceptedHarvesterAndForwarder() }

private val workOrderAdminLazy: Lazy<StringResource> = lazy { buildWorkOrderAdmin() }

private val workOrderDisabledForAdminLazy: Lazy<StringResource> = lazy { buildWorkOrderDisabledForAdmin() }

private val workOrderMissingLazy: Lazy<StringResource> = lazy { buildWorkOrderMissing() }

private val workOrderMissingContactLazy: Lazy<StringResource> = lazy { buildWorkOrderMissingContact() }

private val workOrderNotAcceptedLazy: Lazy<StringResource> = lazy { buildWorkOrderNotAccepted() }

private val wreckAndDowngradeLazy: Lazy<StringResource> = lazy { buildWreckAndDowngrade() }

private val wreckAndDowngradePerAssortmentEmptyLazy: Lazy<StringResource> = lazy { buildWreckAndDowngradePerAssortmentEmpty() }

private val wreckAndDowngradePerAssortmentErrorLazy: Lazy<StringResource> = lazy { buildWreckAndDowngradePerAssortmentError() }

private val wreckNotAvailableLazy: Lazy<StringResource> = lazy { buildWreckNotAvailable() }

private val youAreLoggedOutLazy: Lazy<StringResource> = lazy { buildYouAreLoggedOut() }

private val yourSessionExpiredLazy: Lazy<StringResource> = lazy { buildYourSessionExpired() }

private val zipContentLazy: Lazy<StringResource> = lazy { buildZipContent() }

private val zipErrorLazy: Lazy<StringResource> = lazy { buildZipError() }

/**
 * A computed property with no backing field, so every read goes through userManualLazy.value.
 * After the first read this only returns the cached instance, so two reads give the identical
 * object.
 */
val Res.string.userManual: StringResource
    get() = userManualLazy.value

val Res.string.usingMachineLocationShort: StringResource
    get() = usingMachineLocationShortLazy.value

val Res.string.volumeHistoryReportCount: StringResource
    get() = volumeHistoryReportCountLazy.value

val Res.string.volumeHistoryUnknownUser: StringResource
    get() = volumeHistoryUnknownUserLazy.value

val Res.string.volumeHistoryUser: StringResource
    get() = volumeHistoryUserLazy.value

val Res.string.volumeReportCompleted: StringResource
    get() = volumeReportCompletedLazy.value

val Res.string.vpnOrAntivirusRunningMessage: StringResource
    get() = vpnOrAntivirusRunningMessageLazy.value

/**
 * Returns the descriptor from buildVsysIdBadge. Because the instance is cached, code that stores
 * it, for example as a map key, gets the same object on every later read.
 */
val Res.string.vsysIdBadge: StringResource
    get() = vsysIdBadgeLazy.value

val Res.string.vsysidAccessChangeBody: StringResource
    get() = vsysidAccessChangeBodyLazy.value

val Res.string.vsysidAccessChangeContinue: StringResource
    get() = vsysidAccessChangeContinueLazy.value

val Res.string.vsysidAccessChangeTitle: StringResource
    get() = vsysidAccessChangeTitleLazy.value

val Res.string.vsysidActivateNoAccess: StringResource
    get() = vsysidActivateNoAccessLazy.value

val Res.string.vsysidChoiceLegacySubtitle: StringResource
    get() = vsysidChoiceLegacySubtitleLazy.value

val Res.string.vsysidChoiceLegacyTitle: StringResource
    get() = vsysidChoiceLegacyTitleLazy.value

val Res.string.vsysidChoiceTitle: StringResource
    get() = vsysidChoiceTitleLazy.value

val Res.string.vsysidChoiceVsysidSubtitle: StringResource
    get() = vsysidChoiceVsysidSubtitleLazy.value

val Res.string.vsysidChoiceVsysidTitle: StringResource
    get() = vsysidChoiceVsysidTitleLazy.value

val Res.string.vsysidDeviceLoginDenied: StringResource
    get() = vsysidDeviceLoginDeniedLazy.value

val Res.string.vsysidDeviceLoginDescription: StringResource
    get() = vsysidDeviceLoginDescriptionLazy.value

val Res.string.vsysidDeviceLoginExpires: StringResource
    get() = vsysidDeviceLoginExpiresLazy.value

val Res.string.vsysidDeviceLoginWaiting: StringResource
    get() = vsysidDeviceLoginWaitingLazy.value

val Res.string.vsysidLoginButton: StringResource
    get() = vsysidLoginButtonLazy.value

val Res.string.vsysidLoginDescription: StringResource
    get() = vsysidLoginDescriptionLazy.value

val Res.string.vsysidLoginFailed: StringResource
    get() = vsysidLoginFailedLazy.value

val Res.string.vsysidLoginNoClientActivated: StringResource
    get() = vsysidLoginNoClientActivatedLazy.value

val Res.string.vsysidLoginTimedOut: StringResource
    get() = vsysidLoginTimedOutLazy.value

val Res.string.vsysidLoginTitle: StringResource
    get() = vsysidLoginTitleLazy.value

val Res.string.vsysidLoginUpdatedBody: StringResource
    get() = vsysidLoginUpdatedBodyLazy.value

val Res.string.vsysidLoginUpdatedTitle: StringResource
    get() = vsysidLoginUpdatedTitleLazy.value

val Res.string.vsysidLoginWaiting: StringResource
    get() = vsysidLoginWaitingLazy.value

val Res.string.vsysidSettingsLoginDescription: StringResource
    get() = vsysidSettingsLoginDescriptionLazy.value

val Res.string.waitingForStatus: StringResource
    get() = waitingForStatusLazy.value

val Res.string.warmUpJobCacheFailed: StringResource
    get() = warmUpJobCacheFailedLazy.value

val Res.string.warnUpdate: StringResource
    get() = warnUpdateLazy.value

val Res.string.wiFiControlDisabledMessage: StringResource
    get() = wiFiControlDisabledMessageLazy.value

val Res.string.wiFiControlDisabledSearch: StringResource
    get() = wiFiControlDisabledSearchLazy.value

val Res.string.wiFiControlDisabledSetting: StringResource
    get() = wiFiControlDisabledSettingLazy.value

val Res.string.workOrderAcceptAlreadySigned: StringResource
    get() = workOrderAcceptAlreadySignedLazy.value

val Res.string.workOrderAcceptForwarder: StringResource
    get() = workOrderAcceptForwarderLazy.value

val Res.string.workOrderAcceptHarvester: StringResource
    get() = workOrderAcceptHarvesterLazy.value

val Res.string.workOrderAdmin: StringResource
    get() = workOrderAdminLazy.value

val Res.string.workOrderDisabledForAdmin: StringResource
    get() = workOrderDisabledForAdminLazy.value

val Res.string.workOrderMissing: StringResource
    get() = workOrderMissingLazy.value

val Res.string.workOrderMissingContact: StringResource
    get() = workOrderMissingContactLazy.value

val Res.string.wreckAndDowngrade: StringResource
    get() = wreckAndDowngradeLazy.value

val Res.string.wreckAndDowngradePerAssortmentEmpty: StringResource
    get() = wreckAndDowngradePerAssortmentEmptyLazy.value

val Res.string.wreckAndDowngradePerAssortmentError: StringResource
    get() = wreckAndDowngradePerAssortmentErrorLazy.value

val Res.string.wreckNotAvailable: StringResource
    get() = wreckNotAvailableLazy.value

val Res.string.youAreLoggedOut: StringResource
    get() = youAreLoggedOutLazy.value

val Res.string.zipContent: StringResource
    get() = zipContentLazy.value

/**
 * Like the other accessors here, this never opens a table file. It only hands back the descriptor
 * that tells the resource library where zip_error's bytes are.
 */
val Res.string.zipError: StringResource
    get() = zipErrorLazy.value

/**
 * The id is the key prefixed with "string:", as in every builder here. The nb bytes span 79 from
 * 34078 and the default bytes span 83 from 33422; 34078+79 = 34157 and 33422+83 = 33505 are the
 * single bytes left before user_manual begins in each table.
 */
private fun buildUseMachineLocationInApp(): StringResource =
    StringResource(
        "string:use_machine_location_in_app",
        "use_machine_location_in_app",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                34078L,
                79L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                33422L,
                83L,
            ),
        ),
    )

/**
 * 35 bytes in both tables. nb 34158+35 and default 33506+35 leave 34193 and 33541 as the one-byte
 * gaps before using_machine_location_short. Because entries sit back to back, resizing this one
 * moves every later offset in that table.
 */
private fun buildUserManual(): StringResource =
    StringResource(
        "string:user_manual",
        "user_manual",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                34158L,
                35L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                33506L,
                35L,
            ),
        ),
    )

/**
 * This entry comes after using_machine_location_short in both tables: nb 34194+64+1 = 34259 and
 * default 33542+64+1 = 33607. Offsets therefore do not rise in the order the builders appear in
 * this file, so check neighbours by offset, not by position.
 */
private fun buildUsingMachineLocation(): StringResource =
    StringResource(
        "string:using_machine_location",
        "using_machine_location",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                34259L,
                66L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                33607L,
                70L,
            ),
        ),
    )

/**
 * Same 64-byte size in nb and default. It precedes using_machine_location in each table, so a size
 * change here shifts that entry and every entry after it.
 */
private fun buildUsingMachineLocationShort(): StringResource =
    StringResource(
        "string:using_machine_location_short",
        "using_machine_location_short",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                34194L,
                64L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                33542L,
                64L,
            ),
        ),
    )

/**
 * The nb offset is 648 higher than the default offset here, against 656 for
 * use_machine_location_in_app. The gap narrows because the nb forms of that entry and of
 * using_machine_location are each 4 bytes shorter than their defaults (79 vs 83, 66 vs 70).
 */
private fun buildVolumeHistoryReportCount(): StringResource =
    StringResource(
        "string:volume_history_report_count",
        "volume_history_report_count",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                34326L,
                55L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                33678L,
                51L,
            ),
        ),
    )

/**
 * Sizes are 55 in nb and 51 in default, directly after volume_history_report_count: 34326+55+1 =
 * 34382 and 33678+51+1 = 33730.
 */
private fun buildVolumeHistoryUnknownUser(): StringResource =
    StringResource(
        "string:volume_history_unknown_user",
        "volume_history_unknown_user",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                34382L,
                55L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                33730L,
                51L,
            ),
        ),
    )

/**
 * 35 bytes in each table, starting one byte past volume_history_unknown_user: 34382+55+1 = 34438
 * in nb and 33730+51+1 = 33782 in default.
 */
private fun buildVolumeHistoryUser(): StringResource =
    StringResource(
        "string:volume_history_user",
        "volume_history_user",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                34438L,
                35L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                33782L,
                35L,
            ),
        ),
    )

/**
 * The nb entry runs 67 bytes from 34474, 4 more than the 63-byte default at 33818. Each start is
 * the previous entry's offset plus its size plus one, for example 34438+35+1.
 */
private fun buildVolumeReportCompleted(): StringResource =
    StringResource(
        "string:volume_report_completed",
        "volume_report_completed",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                34474L,
                67L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                33818L,
                63L,
            ),
        ),
    )

/**
 * The nb entry covers 34542 through 34749 (208 bytes) and the default covers 33882 through 34093
 * (212 bytes). Here the default is the longer one, so the nb-minus-default offset gap drops by 4,
 * from 660 to 656, for the entries that follow.
 */
private fun buildVpnOrAntivirusRunningMessage(): StringResource =
    StringResource(
        "string:vpn_or_antivirus_running_message",
        "vpn_or_antivirus_running_message",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                34542L,
                208L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                33882L,
                212L,
            ),
        ),
    )

/**
 * 33 bytes in both languages. The nb entry starts at 34751 = 34542+208+1 and the default entry at
 * 34095 = 33882+212+1.
 */
private fun buildVsysIdBadge(): StringResource =
    StringResource(
        "string:vsys_id_badge",
        "vsys_id_badge",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                34751L,
                33L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                34095L,
                33L,
            ),
        ),
    )

/**
 * The largest entry among these builders in both tables: 361 bytes in nb from 34785 and 381 in
 * default from 34129, so the default is 20 bytes longer.
 */
private fun buildVsysidAccessChangeBody(): StringResource =
    StringResource(
        "string:vsysid_access_change_body",
        "vsysid_access_change_body",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                34785L,
                361L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                34129L,
                381L,
            ),
        ),
    )

/**
 * 49 bytes in each table. Its starts, 35147 and 34511, come from adding the access-change body
 * sizes plus one: 34785+361+1 and 34129+381+1.
 */
private fun buildVsysidAccessChangeContinue(): StringResource =
    StringResource(
        "string:vsysid_access_change_continue",
        "vsysid_access_change_continue",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                35147L,
                49L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                34511L,
                49L,
            ),
        ),
    )

/**
 * 66 bytes in both tables. The nb entry starts at 35197 = 35147+49+1 and the default entry at
 * 34561 = 34511+49+1.
 */
private fun buildVsysidAccessChangeTitle(): StringResource =
    StringResource(
        "string:vsysid_access_change_title",
        "vsysid_access_change_title",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                35197L,
                66L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                34561L,
                66L,
            ),
        ),
    )

/**
 * 97 bytes in both tables, at 35264 in nb and 34628 in default. The sizes match, so the 636-byte
 * gap between the tables' offsets carries over unchanged to the next entry.
 */
private fun buildVsysidActivateNoAccess(): StringResource =
    StringResource(
        "string:vsysid_activate_no_access",
        "vsysid_activate_no_access",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                35264L,
                97L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                34628L,
                97L,
            ),
        ),
    )

/**
 * The nb entry is 133 bytes from 35362 and the default is 129 bytes from 34726. The 4-byte
 * difference lifts the nb-minus-default gap from 636 to 640 for vsysid_choice_legacy_title.
 */
private fun buildVsysidChoiceLegacySubtitle(): StringResource =
    StringResource(
        "string:vsysid_choice_legacy_subtitle",
        "vsysid_choice_legacy_subtitle",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                35362L,
                133L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                34726L,
                129L,
            ),
        ),
    )

/**
 * 58 bytes in nb against 46 in default, a 12-byte difference. The offset gap therefore grows from
 * 640 to 652 at vsysid_choice_title (35555 vs 34903).
 */
private fun buildVsysidChoiceLegacyTitle(): StringResource =
    StringResource(
        "string:vsysid_choice_legacy_title",
        "vsysid_choice_legacy_title",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                35496L,
                58L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                34856L,
                46L,
            ),
        ),
    )

/**
 * 55 bytes in both tables. It follows vsysid_choice_legacy_title in each table, at 35496+58+1 =
 * 35555 and 34856+46+1 = 34903.
 */
private fun buildVsysidChoiceTitle(): StringResource =
    StringResource(
        "string:vsysid_choice_title",
        "vsysid_choice_title",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                35555L,
                55L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                34903L,
                55L,
            ),
        ),
    )

/**
 * The nb entry takes 161 bytes from 35611 and the default takes 153 from 34959. The nb span ends
 * at 35771, with 35772 as its separator.
 */
private fun buildVsysidChoiceVsysidSubtitle(): StringResource =
    StringResource(
        "string:vsysid_choice_vsysid_subtitle",
        "vsysid_choice_vsysid_subtitle",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                35611L,
                161L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                34959L,
                153L,
            ),
        ),
    )

/**
 * 46 bytes in each table, at 35773 in nb and 35113 in default, right after the vsysid subtitle
 * entries.
 */
private fun buildVsysidChoiceVsysidTitle(): StringResource =
    StringResource(
        "string:vsysid_choice_vsysid_title",
        "vsysid_choice_vsysid_title",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                35773L,
                46L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                35113L,
                46L,
            ),
        ),
    )

/**
 * 86 bytes in nb at 35820 and 82 in default at 35160. The start offsets check as 35773+46+1 and
 * 35113+46+1.
 */
private fun buildVsysidDeviceLoginDenied(): StringResource =
    StringResource(
        "string:vsysid_device_login_denied",
        "vsysid_device_login_denied",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                35820L,
                86L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                35160L,
                82L,
            ),
        ),
    )

/**
 * 267 bytes in nb from 35907 and 243 in default from 35243, a 24-byte difference. As a result,
 * vsysid_device_login_expires starts at 36175 in nb but at 35487 in default.
 */
private fun buildVsysidDeviceLoginDescription(): StringResource =
    StringResource(
        "string:vsysid_device_login_description",
        "vsysid_device_login_description",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                35907L,
                267L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                35243L,
                243L,
            ),
        ),
    )

/**
 * 139 bytes in nb and 131 in default, starting at 36175 and 35487. The separating bytes after them
 * are 36314 and 35618.
 */
private fun buildVsysidDeviceLoginExpires(): StringResource =
    StringResource(
        "string:vsysid_device_login_expires",
        "vsysid_device_login_expires",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                36175L,
                139L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                35487L,
                131L,
            ),
        ),
    )

/**
 * 91 and 87 bytes at 36315 and 35619. These starts are 36175+139+1 and 35487+131+1.
 */
private fun buildVsysidDeviceLoginWaiting(): StringResource =
    StringResource(
        "string:vsysid_device_login_waiting",
        "vsysid_device_login_waiting",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                36315L,
                91L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                35619L,
                87L,
            ),
        ),
    )

/**
 * 55 bytes in both tables, at 36407 in nb and 35707 in default. The tables' offset gap therefore
 * stays at 700 for the next entry.
 */
private fun buildVsysidLoginButton(): StringResource =
    StringResource(
        "string:vsysid_login_button",
        "vsysid_login_button",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                36407L,
                55L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                35707L,
                55L,
            ),
        ),
    )

/**
 * 224 bytes in nb from 36463 against 208 in default from 35763. The 16-byte difference raises the
 * offset gap to 716 for vsysid_login_failed.
 */
private fun buildVsysidLoginDescription(): StringResource =
    StringResource(
        "string:vsysid_login_description",
        "vsysid_login_description",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                36463L,
                224L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                35763L,
                208L,
            ),
        ),
    )

/**
 * The nb entry is 59 bytes at 36688 and the default is 51 bytes at 35972. The separator bytes
 * after them are 36747 and 36023.
 */
private fun buildVsysidLoginFailed(): StringResource =
    StringResource(
        "string:vsysid_login_failed",
        "vsysid_login_failed",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                36688L,
                59L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                35972L,
                51L,
            ),
        ),
    )

/**
 * The nb entry is 172 bytes, 32 more than the 140-byte default. It starts at 36748 and 36024, and
 * the next entry begins at 36921 and 36165.
 */
private fun buildVsysidLoginNoClientActivated(): StringResource =
    StringResource(
        "string:vsysid_login_no_client_activated",
        "vsysid_login_no_client_activated",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                36748L,
                172L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                36024L,
                140L,
            ),
        ),
    )

/**
 * 94 bytes in nb from 36921 and 78 in default from 36165. The 16-byte difference moves the offset
 * gap from 756 to 772 at vsysid_login_title.
 */
private fun buildVsysidLoginTimedOut(): StringResource =
    StringResource(
        "string:vsysid_login_timed_out",
        "vsysid_login_timed_out",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                36921L,
                94L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                36165L,
                78L,
            ),
        ),
    )

/**
 * 38 bytes in both tables, at 37016 and 36244, immediately before the updated-body entries.
 */
private fun buildVsysidLoginTitle(): StringResource =
    StringResource(
        "string:vsysid_login_title",
        "vsysid_login_title",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                37016L,
                38L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                36244L,
                38L,
            ),
        ),
    )

/**
 * 189 bytes in nb from 37055 and 161 in default from 36283. Each ends one byte before
 * vsysid_login_updated_title, which starts at 37245 and 36445.
 */
private fun buildVsysidLoginUpdatedBody(): StringResource =
    StringResource(
        "string:vsysid_login_updated_body",
        "vsysid_login_updated_body",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                37055L,
                189L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                36283L,
                161L,
            ),
        ),
    )

/**
 * 82 bytes in each table, at 37245 in nb and 36445 in default. The equal sizes keep the offset gap
 * at 800.
 */
private fun buildVsysidLoginUpdatedTitle(): StringResource =
    StringResource(
        "string:vsysid_login_updated_title",
        "vsysid_login_updated_title",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                37245L,
                82L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                36445L,
                82L,
            ),
        ),
    )

/**
 * 80 bytes in nb and 72 in default, from 37328 and 36528. In nb, 37328+80 = 37408 is the separator
 * before the settings description.
 */
private fun buildVsysidLoginWaiting(): StringResource =
    StringResource(
        "string:vsysid_login_waiting",
        "vsysid_login_waiting",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                37328L,
                80L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                36528L,
                72L,
            ),
        ),
    )

/**
 * The nb entry is 169 bytes from 37409 and the default is 137 bytes from 36601, a 32-byte
 * difference. The next entries start at 37579 and 36739.
 */
private fun buildVsysidSettingsLoginDescription(): StringResource =
    StringResource(
        "string:vsysid_settings_login_description",
        "vsysid_settings_login_description",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                37409L,
                169L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                36601L,
                137L,
            ),
        ),
    )

/**
 * 78 bytes in nb at 37579 and 74 in default at 36739. Each is placed one byte after the settings
 * login description ends.
 */
private fun buildWaitingForMpcUpdate(): StringResource =
    StringResource(
        "string:waiting_for_mpc_update",
        "waiting_for_mpc_update",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                37579L,
                78L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                36739L,
                74L,
            ),
        ),
    )

/**
 * 54 bytes in both tables, at 37658 in nb and 36814 in default.
 */
private fun buildWaitingForStatus(): StringResource =
    StringResource(
        "string:waiting_for_status",
        "waiting_for_status",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                37658L,
                54L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                36814L,
                54L,
            ),
        ),
    )

/**
 * The nb entry holds 96 bytes from 37713 while the default holds 60 from 36869. That 36-byte
 * excess in nb is the largest among the entries built here.
 */
private fun buildWarmUpJobCacheFailed(): StringResource =
    StringResource(
        "string:warm_up_job_cache_failed",
        "warm_up_job_cache_failed",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                37713L,
                96L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                36869L,
                60L,
            ),
        ),
    )

/**
 * 79 bytes in each table, at 37810 and 36930. These offsets are 37713+96+1 and 36869+60+1.
 */
private fun buildWarnUpdate(): StringResource =
    StringResource(
        "string:warn_update",
        "warn_update",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                37810L,
                79L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                36930L,
                79L,
            ),
        ),
    )

/**
 * 282 bytes in nb from 37890 and 254 in default from 37010. These are the longest entries here
 * after the access-change body.
 */
private fun buildWiFiControlDisabledMessage(): StringResource =
    StringResource(
        "string:wi_fi_control_disabled_message",
        "wi_fi_control_disabled_message",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                37890L,
                282L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                37010L,
                254L,
            ),
        ),
    )

/**
 * 113 bytes in both tables, at 38173 = 37890+282+1 in nb and 37265 = 37010+254+1 in default.
 */
private fun buildWiFiControlDisabledSearch(): StringResource =
    StringResource(
        "string:wi_fi_control_disabled_search",
        "wi_fi_control_disabled_search",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                38173L,
                113L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                37265L,
                113L,
            ),
        ),
    )

/**
 * Here the default is longer, 154 bytes against 142 in nb. The nb-minus-default offset gap
 * therefore falls by 12 at the next entry, from 908 to 896.
 */
private fun buildWiFiControlDisabledSetting(): StringResource =
    StringResource(
        "string:wi_fi_control_disabled_setting",
        "wi_fi_control_disabled_setting",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                38287L,
                142L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                37379L,
                154L,
            ),
        ),
    )

/**
 * The nb entry is 63 bytes at 38430 and the default is 55 bytes at 37534. The following
 * wifi_add_missing starts at 38494 and 37590.
 */
private fun buildWifiAddFailed(): StringResource =
    StringResource(
        "string:wifi_add_failed",
        "wifi_add_failed",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                38430L,
                63L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                37534L,
                55L,
            ),
        ),
    )

/**
 * 48 bytes in nb and 44 in default, at 38494 and 37590.
 */
private fun buildWifiAddMissing(): StringResource =
    StringResource(
        "string:wifi_add_missing",
        "wifi_add_missing",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                38494L,
                48L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                37590L,
                44L,
            ),
        ),
    )

/**
 * 49 bytes in nb from 38543 and 45 in default from 37635. Each start is one byte past the end of
 * wifi_add_missing.
 */
private fun buildWifiAddNetworkName(): StringResource =
    StringResource(
        "string:wifi_add_network_name",
        "wifi_add_network_name",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                38543L,
                49L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                37635L,
                45L,
            ),
        ),
    )

/**
 * 57 bytes in both tables, at 38593 and 37681. The offset gap of 912 therefore holds for the next
 * entry.
 */
private fun buildWifiAddNetworkPassword(): StringResource =
    StringResource(
        "string:wifi_add_network_password",
        "wifi_add_network_password",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                38593L,
                57L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                37681L,
                57L,
            ),
        ),
    )

/**
 * 176 bytes in nb from 38651 and 168 in default from 37739. The separators after them are 38827
 * and 37907.
 */
private fun buildWifiAddPasswordInvalidCharacters(): StringResource =
    StringResource(
        "string:wifi_add_password_invalid_characters",
        "wifi_add_password_invalid_characters",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                38651L,
                176L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                37739L,
                168L,
            ),
        ),
    )

/**
 * 59 bytes in each table, at 38828 and 37908.
 */
private fun buildWifiAddPasswordShort(): StringResource =
    StringResource(
        "string:wifi_add_password_short",
        "wifi_add_password_short",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                38828L,
                59L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                37908L,
                59L,
            ),
        ),
    )

/**
 * The nb entry is 87 bytes at 38888 and the default is 83 bytes at 37968. Both start right after
 * the password-short entries: 38828+59+1 and 37908+59+1.
 */
private fun buildWifiBoxNumberMustBeNumeric(): StringResource =
    StringResource(
        "string:wifi_box_number_must_be_numeric",
        "wifi_box_number_must_be_numeric",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                38888L,
                87L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                37968L,
                83L,
            ),
        ),
    )

/**
 * 52 bytes in nb and 48 in default, starting at 38976 and 38052.
 */
private fun buildWifiHelperText(): StringResource =
    StringResource(
        "string:wifi_helper_text",
        "wifi_helper_text",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                38976L,
                52L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                38052L,
                48L,
            ),
        ),
    )

/**
 * 96 bytes in nb and 92 in default, from 39029 and 38101. In nb, 39029+96 = 39125 is the separator
 * before wifi_must_start_with.
 */
private fun buildWifiMustAddBoxNumber(): StringResource =
    StringResource(
        "string:wifi_must_add_box_number",
        "wifi_must_add_box_number",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                39029L,
                96L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                38101L,
                92L,
            ),
        ),
    )

/**
 * 60 bytes in both tables, at 39126 and 38194, immediately before the work-order entries.
 */
private fun buildWifiMustStartWith(): StringResource =
    StringResource(
        "string:wifi_must_start_with",
        "wifi_must_start_with",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                39126L,
                60L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                38194L,
                60L,
            ),
        ),
    )

/**
 * 64 bytes in nb at 39187 and 60 in default at 38255.
 */
private fun buildWorkOrderAcceptAlreadySigned(): StringResource =
    StringResource(
        "string:work_order_accept_already_signed",
        "work_order_accept_already_signed",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                39187L,
                64L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                38255L,
                60L,
            ),
        ),
    )

/**
 * 63 bytes in each table, at 39252 and 38316.
 */
private fun buildWorkOrderAcceptForwarder(): StringResource =
    StringResource(
        "string:work_order_accept_forwarder",
        "work_order_accept_forwarder",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                39252L,
                63L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                38316L,
                63L,
            ),
        ),
    )

/**
 * 67 bytes in nb from 39316 and 63 in default from 38380. In both tables the next entry is
 * work_order_accepted_forwarder, at 39384 and 38444, not work_order_accepted.
 */
private fun buildWorkOrderAcceptHarvester(): StringResource =
    StringResource(
        "string:work_order_accept_harvester",
        "work_order_accept_harvester",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                39316L,
                67L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                38380L,
                63L,
            ),
        ),
    )

/**
 * Although its key is the shortest in the accepted group, this entry comes last among them: nb
 * 39550+69+1 = 39620 and default 38610+65+1 = 38676. It is 39 bytes in each table.
 */
private fun buildWorkOrderAccepted(): StringResource =
    StringResource(
        "string:work_order_accepted",
        "work_order_accepted",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                39620L,
                39L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                38676L,
                39L,
            ),
        ),
    )

/**
 * It sits directly after work_order_accept_harvester, at 39384 in nb and 38444 in default, with 65
 * bytes in both. The harvester-and-forwarder entry follows it.
 */
private fun buildWorkOrderAcceptedForwarder(): StringResource =
    StringResource(
        "string:work_order_accepted_forwarder",
        "work_order_accepted_forwarder",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                39384L,
                65L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                38444L,
                65L,
            ),
        ),
    )

/**
 * It follows the harvester-and-forwarder entry rather than preceding it: 39450+99+1 = 39550 in nb
 * and 38510+99+1 = 38610 in default. The sizes are 69 and 65.
 */
private fun buildWorkOrderAcceptedHarvester(): StringResource =
    StringResource(
        "string:work_order_accepted_harvester",
        "work_order_accepted_harvester",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                39550L,
                69L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                38610L,
                65L,
            ),
        ),
    )

/**
 * 99 bytes in both tables, at 39450 and 38510, between work_order_accepted_forwarder and
 * work_order_accepted_harvester.
 */
private fun buildWorkOrderAcceptedHarvesterAndForwarder(): StringResource =
    StringResource(
        "string:work_order_accepted_harvester_and_forwarder",
        "work_order_accepted_harvester_and_forwarder",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                39450L,
                99L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                38510L,
                99L,
            ),
        ),
    )

/**
 * 60 bytes in nb from 39660 and 52 in default from 38716. Each starts one byte after
 * work_order_accepted ends.
 */
private fun buildWorkOrderAdmin(): StringResource =
    StringResource(
        "string:work_order_admin",
        "work_order_admin",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                39660L,
                60L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                38716L,
                52L,
            ),
        ),
    )

/**
 * 69 bytes in nb and 61 in default, at 39721 and 38769.
 */
private fun buildWorkOrderDisabledForAdmin(): StringResource =
    StringResource(
        "string:work_order_disabled_for_admin",
        "work_order_disabled_for_admin",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                39721L,
                69L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                38769L,
                61L,
            ),
        ),
    )

/**
 * It comes after work_order_missing_contact, at 39791+66+1 = 39858 in nb and 38831+66+1 = 38898 in
 * default. It is 42 bytes in each table.
 */
private fun buildWorkOrderMissing(): StringResource =
    StringResource(
        "string:work_order_missing",
        "work_order_missing",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                39858L,
                42L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                38898L,
                42L,
            ),
        ),
    )

/**
 * 66 bytes in both tables, at 39791 and 38831. It is placed before the shorter-keyed
 * work_order_missing.
 */
private fun buildWorkOrderMissingContact(): StringResource =
    StringResource(
        "string:work_order_missing_contact",
        "work_order_missing_contact",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                39791L,
                66L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                38831L,
                66L,
            ),
        ),
    )

/**
 * The default is the longer form here, 91 bytes against 83 in nb, at 38941 and 39901 respectively.
 */
private fun buildWorkOrderNotAccepted(): StringResource =
    StringResource(
        "string:work_order_not_accepted",
        "work_order_not_accepted",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                39901L,
                83L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                38941L,
                91L,
            ),
        ),
    )

/**
 * It follows both per-assortment entries: 40082+108+1 = 40191 in nb and 39106+144+1 = 39251 in
 * default. The nb entry is 47 bytes and the default is 55.
 */
private fun buildWreckAndDowngrade(): StringResource =
    StringResource(
        "string:wreck_and_downgrade",
        "wreck_and_downgrade",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                40191L,
                47L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                39251L,
                55L,
            ),
        ),
    )

/**
 * 96 bytes in nb from 39985 and 72 in default from 39033. It comes ahead of the error variant and
 * of wreck_and_downgrade itself.
 */
private fun buildWreckAndDowngradePerAssortmentEmpty(): StringResource =
    StringResource(
        "string:wreck_and_downgrade_per_assortment_empty",
        "wreck_and_downgrade_per_assortment_empty",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                39985L,
                96L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                39033L,
                72L,
            ),
        ),
    )

/**
 * The default is 36 bytes longer than nb here, 144 against 108, the same margin as the nb excess
 * of warm_up_job_cache_failed. The entries start at 40082 and 39106.
 */
private fun buildWreckAndDowngradePerAssortmentError(): StringResource =
    StringResource(
        "string:wreck_and_downgrade_per_assortment_error",
        "wreck_and_downgrade_per_assortment_error",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                40082L,
                108L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                39106L,
                144L,
            ),
        ),
    )

/**
 * 55 bytes in nb at 40239 and 51 in default at 39307. Each starts one byte past
 * wreck_and_downgrade in its table.
 */
private fun buildWreckNotAvailable(): StringResource =
    StringResource(
        "string:wreck_not_available",
        "wreck_not_available",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                40239L,
                55L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                39307L,
                51L,
            ),
        ),
    )

/**
 * 54 bytes in nb and 58 in default, at 40295 and 39359.
 */
private fun buildYouAreLoggedOut(): StringResource =
    StringResource(
        "string:you_are_logged_out",
        "you_are_logged_out",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                40295L,
                54L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                39359L,
                58L,
            ),
        ),
    )

/**
 * 144 bytes in nb from 40350 and 120 in default from 39418. The separators after them, 40494 and
 * 39538, come just before zip_content.
 */
private fun buildYourSessionExpired(): StringResource =
    StringResource(
        "string:your_session_expired",
        "your_session_expired",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                40350L,
                144L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                39418L,
                120L,
            ),
        ),
    )

/**
 * 43 bytes in each table, at 40495 and 39539.
 */
private fun buildZipContent(): StringResource =
    StringResource(
        "string:zip_content",
        "zip_content",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                40495L,
                43L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                39539L,
                43L,
            ),
        ),
    )

/**
 * These are the highest offsets in this file: nb bytes 40539 through 40591 and default bytes 39583
 * through 39631, 53 and 49 bytes long.
 */
private fun buildZipError(): StringResource =
    StringResource(
        "string:zip_error",
        "zip_error",
        setOf(
            ResourceItem(
                setOf(LanguageQualifier("nb")),
                "composeResources/app/values-nb/strings.commonMain.cvr",
                40539L,
                53L,
            ),
            ResourceItem(
                emptySet(),
                "composeResources/app/values/strings.commonMain.cvr",
                39583L,
                49L,
            ),
        ),
    )
