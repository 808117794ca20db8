/*
 * Gives callers extra names for string and drawable resources: extension functions and properties
 * on the StringResources and AppStrings receivers, snake_case extension properties on Res.string
 * and Res.drawable, and the Strings and StringResources objects whose functions take a
 * ResourceEnvironment. Each accessor resolves in one of three ways. It returns an existing Res
 * entry under another name, calls an AppStrings getter with ResourceEnvironment, or builds the
 * resource with packedString from a table name, a key and two offset/size pairs. Every accessor is
 * a getter or function, so nothing is looked up until it is read, and no state is kept between
 * reads.
 */
package app.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

// Accessors the callers use beside the generated-style ones of this package: other
// spellings of existing keys, and the Strings and StringResources receivers. New keys point into
// composeResources/app.resources/values(-nb)/strings.commonMain.cvr.

fun StringResources.getWaitingForStatus(): StringResource = Res.string.waitingForStatus

/**
 * These are extension functions, not properties, so callers write
 * StringResources.getForwardedLoadVhAttention(). Each returns the Res.string entry of the matching
 * snake_case key.
 */
fun StringResources.getForwardedLoadVhAttention(): StringResource = Res.string.forwarded_load_vh_attention

fun StringResources.getForwardedLoadVhRetry(): StringResource = Res.string.forwarded_load_vh_retry

fun StringResources.getForwardedLoadVhWaiting(): StringResource = Res.string.forwarded_load_vh_waiting

/**
 * From here the same receiver gets extension properties instead, so a caller must use the form,
 * function or property, that the key is declared with.
 */
val StringResources.forwardedLoadOtherSourcesWarning: StringResource get() = Res.string.forwarded_load_other_sources_warning

/**
 * The entry is located directly: table "app.resources", key "load_text", then 325/37 and 321/37.
 * Going by the package comment, there is one pair for each file of values(-nb). The pairs may
 * differ, as search_label's 392/44 against 388/40 shows, so both must change when a text changes.
 */
val StringResources.loadText: StringResource get() = packedString("app.resources", "load_text", 325, 37, 321, 37)

val StringResources.forwardedLoadReport: StringResource get() = Res.string.forwarded_load_report

val StringResources.forwardedLoadMarkAreaTitle: StringResource get() = Res.string.forwarded_load_mark_area_title

val StringResources.forwardedLoadMarkAreaBody: StringResource get() = Res.string.forwarded_load_mark_area_body

val StringResources.forwardedLoadNoPickupLocations: StringResource get() = Res.string.forwarded_load_no_pickup_locations

val StringResources.forwardedLoadPickAssortments: StringResource get() = Res.string.forwarded_load_pick_assortments

val StringResources.forwardedLoadSubmit: StringResource get() = Res.string.forwarded_load_submit

val StringResources.forwardedLoadPickupLocation: StringResource get() = Res.string.forwarded_load_pickup_location

val StringResources.forwardedLoadChooseLine: StringResource get() = Res.string.forwarded_load_choose_line

val StringResources.forwardedLoadUnmatched: StringResource get() = Res.string.forwarded_load_unmatched

val StringResources.forwardedLoadReportAs: StringResource get() = Res.string.forwarded_load_report_as

val StringResources.forwardedLoadCheckManuallyTitle: StringResource get() = Res.string.forwarded_load_check_manually_title

val StringResources.forwardedLoadCheckManuallyBody: StringResource get() = Res.string.forwarded_load_check_manually_body

val StringResources.forwardedLoadCheckWithFileBody: StringResource get() = Res.string.forwarded_load_check_with_file_body

val StringResources.forwardedLoadCheckManually: StringResource get() = Res.string.forwarded_load_check_manually

/**
 * Among these extension properties, only this one and loadText are located by offset, so they are
 * the ones to update when the app.resources .cvr layout moves.
 */
val StringResources.forwardedLoadCheckManuallyFallback: StringResource get() = packedString("app.resources", "forwarded_load_check_manually_fallback", 188, 66, 184, 66)

val StringResources.forwardedLoadReportAnyway: StringResource get() = Res.string.forwarded_load_report_anyway

/**
 * AppStrings properties resolve three ways: Res.string forwards, packedString for password, and
 * AppStrings getters called with ResourceEnvironment for login, notConnectedToInternet,
 * loginFailed and mapNotDownloaded.
 */
val AppStrings.emailUsername: StringResource get() = Res.string.email_username

/**
 * PageStrings.password reads this property, so both names resolve to the entry at 363/28 and
 * 359/28.
 */
val AppStrings.password: StringResource get() = packedString("app.resources", "password", 363, 28, 359, 28)

/**
 * The property adds no logic; it calls getLogin on the same AppStrings receiver, so changing what
 * login shows means changing that getter.
 */
val AppStrings.login: StringResource get() = AppStrings.getLogin(ResourceEnvironment)

val AppStrings.forgotPasswordSending: StringResource get() = Res.string.forgot_password_sending

val AppStrings.notConnectedToInternet: StringResource get() = AppStrings.getNotConnectedToInternet(ResourceEnvironment)

val AppStrings.forgotPasswordSuccess: StringResource get() = Res.string.forgot_password_success

val AppStrings.loginFailed: StringResource get() = AppStrings.getLoginFailed(ResourceEnvironment)

val AppStrings.invalidInputEmail: StringResource get() = Res.string.invalid_input_email

val AppStrings.invalidInputPassword: StringResource get() = Res.string.invalid_input_password

val AppStrings.mapNotDownloaded: StringResource get() = AppStrings.getMapNotDownloaded(ResourceEnvironment)

/**
 * These extensions let callers use snake_case vsysid_* names for the camelCase entries. A member
 * always wins over an extension of the same name, so a member with one of these names on
 * Res.string would bypass the alias.
 */
val Res.string.vsysid_login_timed_out: StringResource get() = Res.string.vsysidLoginTimedOut

val Res.string.vsysid_device_login_denied: StringResource get() = Res.string.vsysidDeviceLoginDenied

val Res.string.vsysid_activate_no_access: StringResource get() = Res.string.vsysidActivateNoAccess

val Res.string.vsysid_login_failed: StringResource get() = Res.string.vsysidLoginFailed

val Res.string.vsysid_login_no_client_activated: StringResource get() = Res.string.vsysidLoginNoClientActivated

/**
 * PageStrings.vsysId reads vsysidLoginTitle directly, and PageStrings.loginWithVsysId reads
 * vsysidLoginButton, so both spellings give the same resource.
 */
val Res.string.vsysid_login_title: StringResource get() = Res.string.vsysidLoginTitle

val Res.string.vsysid_device_login_description: StringResource get() = Res.string.vsysidDeviceLoginDescription

val Res.string.vsysid_login_description: StringResource get() = Res.string.vsysidLoginDescription

val Res.string.vsysid_login_button: StringResource get() = Res.string.vsysidLoginButton

val Res.string.vsysid_device_login_waiting: StringResource get() = Res.string.vsysidDeviceLoginWaiting

val Res.string.vsysid_login_waiting: StringResource get() = Res.string.vsysidLoginWaiting

val Res.string.vsysid_device_login_expires: StringResource get() = Res.string.vsysidDeviceLoginExpires

val Res.string.vsysid_access_change_title: StringResource get() = Res.string.vsysidAccessChangeTitle

val Res.string.vsysid_access_change_body: StringResource get() = Res.string.vsysidAccessChangeBody

val Res.string.vsysid_access_change_continue: StringResource get() = Res.string.vsysidAccessChangeContinue

/**
 * The snake_case drawable name resolves to Res.drawable.icLogoGreen.
 */
val Res.drawable.ic_skogdata_logo_green: DrawableResource get() = Res.drawable.icLogoGreen

object Strings {
    /**
     * Entries lie back to back, and each one starts one past the previous offset plus size:
     * 10+80+1=91 for error_format, then 91+52+1=144 here. Growing one text therefore shifts every
     * later offset in that file.
     */
    fun formatTemplate(env: ResourceEnvironment): StringResource = packedString("app.resources", "format_template", 144, 43, 140, 43)

    fun searchLabel(env: ResourceEnvironment): StringResource = packedString("app.resources", "search_label", 392, 44, 388, 40)

    fun getShowAllFiles(env: ResourceEnvironment): StringResource = packedString("app.resources", "show_all_files", 437, 42, 429, 42)

    fun getControlFileDescription(env: ResourceEnvironment): StringResource = packedString("app.resources", "control_file_description", 10, 80, 10, 76)

    fun getVolumeFileDescription(env: ResourceEnvironment): StringResource = packedString("app.resources", "volume_file_description", 517, 71, 509, 79)

    fun getErrorFormat(env: ResourceEnvironment): StringResource = packedString("app.resources", "error_format", 91, 52, 87, 52)

    fun notificationDescription(env: ResourceEnvironment): StringResource = AppStrings.getOnBoardingNotificationPermissionMessage(ResourceEnvironment)

    fun subtitle(env: ResourceEnvironment): StringResource = packedString("app.resources", "subtitle", 480, 36, 472, 36)
}

/**
 * Most functions here forward to Res.string. getMachineDirectoryNotSet goes through an AppStrings
 * getter, and getForwardedLoadVhStatusSent is located by offset.
 */
object StringResources {
    fun getLastXDays(env: ResourceEnvironment): StringResource = Res.string.last_x_days

    fun getMachineDirectoryNotSet(env: ResourceEnvironment): StringResource = AppStrings.getMachineDirectoryNotSet(ResourceEnvironment)

    fun getLocalFilesMachine(env: ResourceEnvironment): StringResource = Res.string.local_files_machine

    fun getForwardedLoadHistoryTitle(env: ResourceEnvironment): StringResource = Res.string.forwarded_load_history_title

    fun getForwardedLoadHistoryEmpty(env: ResourceEnvironment): StringResource = Res.string.forwarded_load_history_empty

    fun getForwardedLoadTotalReported(env: ResourceEnvironment): StringResource = Res.string.forwarded_load_total_reported

    fun getForwardedHistoryUnknownDate(env: ResourceEnvironment): StringResource = Res.string.forwarded_history_unknown_date

    fun getForwardedHistoryVhVolume(env: ResourceEnvironment): StringResource = Res.string.forwarded_history_vh_volume

    fun getForwardedLoadThisWeek(env: ResourceEnvironment): StringResource = Res.string.forwarded_load_this_week

    fun getForwardedLoadLastWeek(env: ResourceEnvironment): StringResource = Res.string.forwarded_load_last_week

    fun getForwardedLoadTwoWeeksAgo(env: ResourceEnvironment): StringResource = Res.string.forwarded_load_two_weeks_ago

    fun getForwardedLoadEarlier(env: ResourceEnvironment): StringResource = Res.string.forwarded_load_earlier

    fun getForwardedLoadVhStatusManual(env: ResourceEnvironment): StringResource = Res.string.forwarded_load_vh_status_manual

    /**
     * This is the only function of this object located by offset, at 255/69 and 251/69 in the
     * app.resources table.
     */
    fun getForwardedLoadVhStatusSent(env: ResourceEnvironment): StringResource = packedString("app.resources", "forwarded_load_vh_status_sent", 255, 69, 251, 69)

    fun getForwardedLoadVhStatusRetry(env: ResourceEnvironment): StringResource = Res.string.forwarded_load_vh_status_retry

    fun getForwardedLoadVhStatusCarried(env: ResourceEnvironment): StringResource = Res.string.forwarded_load_vh_status_carried

    fun getForwardedLoadVhStatusNotQueued(env: ResourceEnvironment): StringResource = Res.string.forwarded_load_vh_status_not_queued

    fun getForwardedLoadVhStatusWaiting(env: ResourceEnvironment): StringResource = Res.string.forwarded_load_vh_status_waiting

    fun getForwardedHistoryUnavailable(env: ResourceEnvironment): StringResource = Res.string.forwarded_history_unavailable

    fun getForwardedHistoryUpdating(env: ResourceEnvironment): StringResource = Res.string.forwarded_history_updating
}
