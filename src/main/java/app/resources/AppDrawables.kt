/*
 * Exposes a fixed set of drawable resources as read-only extension properties on ResourceScope,
 * each backed by a file-private Lazy that builds its DrawableResource on first read. A getter
 * reads its Lazy's value, which calls the matching create function once and caches the result, so
 * later reads return the same instance. Each create function pairs a string id of the form
 * "drawable:<name>" with exactly one ResourceItem that has an empty qualifier set and a path under
 * composeResources/app/drawable. The entries share no state apart from this per-entry caching, and
 * no call order is required. The file-level opt-in lets the constructors marked
 * InternalResourceApi be called here.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package app.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ResourceItem

/**
 * Every public getter below follows this pattern. The receiver is never read, so the result is the
 * same whichever ResourceScope instance it is called on. The receiver only makes the name
 * available where a ResourceScope is in scope. The first read of axe runs createAxe through
 * axeLazy, and every later read returns that cached object.
 */
public val ResourceScope.axe: DrawableResource get() = axeLazy.value

/**
 * The dark and light empty-state images are two separate resources, not one resource with theme
 * variants, because both items carry an empty qualifier set. Any choice between them has to be
 * made by whoever reads them.
 */
public val ResourceScope.emptyStateDark: DrawableResource get() = emptyStateDarkLazy.value

public val ResourceScope.emptyStateLight: DrawableResource get() = emptyStateLightLazy.value

/**
 * This getter has the same DrawableResource type as the others, but createFeltBoks points at a
 * .webp file rather than an .xml one. The file format is visible only in the path string, not in
 * the type.
 */
public val ResourceScope.feltBoks: DrawableResource get() = feltBoksLazy.value

/**
 * forwardedLoadHistory and forwardedLoadKeyFigures have parallel names but are distinct resources.
 * Each getter reads only its own Lazy, so wiring a getter to the wrong Lazy would compile cleanly
 * and return the other image.
 */
public val ResourceScope.forwardedLoadHistory: DrawableResource get() = forwardedLoadHistoryLazy.value

public val ResourceScope.forwardedLoadKeyFigures: DrawableResource get() = forwardedLoadKeyFiguresLazy.value

public val ResourceScope.icBaselineLocationOn24: DrawableResource get() = icBaselineLocationOn24Lazy.value

public val ResourceScope.icBaselinePhotoCamera24: DrawableResource get() = icBaselinePhotoCamera24Lazy.value

public val ResourceScope.icBaselinePhotoLibrary24: DrawableResource get() = icBaselinePhotoLibrary24Lazy.value

/**
 * This property name drops the ic_baseline_ prefix that the resource id and file name carry, which
 * createPlaylistAddCheckCircle24 shows. A search for the id string will therefore not find this
 * getter by name.
 */
public val ResourceScope.playlistAddCheckCircle24: DrawableResource get() = playlistAddCheckCircle24Lazy.value

public val ResourceScope.icBaselineVisibility24: DrawableResource get() = icBaselineVisibility24Lazy.value

public val ResourceScope.icBaselineVisibilityOff24: DrawableResource get() = icBaselineVisibilityOff24Lazy.value

public val ResourceScope.icDirZip: DrawableResource get() = icDirZipLazy.value

public val ResourceScope.icFile: DrawableResource get() = icFileLazy.value

public val ResourceScope.icFileDoc: DrawableResource get() = icFileDocLazy.value

public val ResourceScope.icFileImage: DrawableResource get() = icFileImageLazy.value

public val ResourceScope.icFileMachine: DrawableResource get() = icFileMachineLazy.value

public val ResourceScope.icOnboardingSettings: DrawableResource get() = icOnboardingSettingsLazy.value

/**
 * This name is shorter than the id and file name built in createIcLogoGreen. Renaming the getter
 * does not touch the id or the path. Editing only the path string would point the same getter at a
 * different file.
 */
public val ResourceScope.icLogoGreen: DrawableResource get() = icLogoGreenLazy.value

/**
 * Here the getter and the id differ only in case style: icSyncBlack24dp maps to
 * drawable:ic_sync_black_24dp. This camelCase-to-snake_case rule holds for every public getter
 * except icLogoGreen and playlistAddCheckCircle24.
 */
public val ResourceScope.icSyncBlack24dp: DrawableResource get() = icSyncBlack24dpLazy.value

public val ResourceScope.onboardAlerts: DrawableResource get() = onboardAlertsLazy.value

public val ResourceScope.onboardFeltboks: DrawableResource get() = onboardFeltboksLazy.value

public val ResourceScope.onboardMap: DrawableResource get() = onboardMapLazy.value

public val ResourceScope.onboardingFolder: DrawableResource get() = onboardingFolderLazy.value

public val ResourceScope.uploadFile24px: DrawableResource get() = uploadFile24pxLazy.value

public val ResourceScope.userCheck: DrawableResource get() = userCheckLazy.value

/**
 * Kotlin's lazy() with no mode argument is synchronized. If two threads read axe at once,
 * createAxe still runs once and both threads get the same instance. If the initializer throws, the
 * Lazy stays uninitialized and the next read tries again.
 */
private val axeLazy: Lazy<DrawableResource> = lazy(::createAxe)

private val badge24pxLazy: Lazy<DrawableResource> = lazy(::createBadge24px)

private val baselineDirectionsCar24Lazy: Lazy<DrawableResource> = lazy(::createBaselineDirectionsCar24)

private val baselineEventBusy24Lazy: Lazy<DrawableResource> = lazy(::createBaselineEventBusy24)

private val baselineLink24Lazy: Lazy<DrawableResource> = lazy(::createBaselineLink24)

private val emptyStateDarkLazy: Lazy<DrawableResource> = lazy(::createEmptyStateDark)

private val emptyStateLightLazy: Lazy<DrawableResource> = lazy(::createEmptyStateLight)

private val feltBoksLazy: Lazy<DrawableResource> = lazy(::createFeltBoks)

private val forwardedLoadHistoryLazy: Lazy<DrawableResource> = lazy(::createForwardedLoadHistory)

private val forwardedLoadKeyFiguresLazy: Lazy<DrawableResource> = lazy(::createForwardedLoadKeyFigures)

private val icAnalyticsLazy: Lazy<DrawableResource> = lazy(::createIcAnalytics)

private val icAssignmentBlack24dpLazy: Lazy<DrawableResource> = lazy(::createIcAssignmentBlack24dp)

private val icBaselineDialpad24Lazy: Lazy<DrawableResource> = lazy(::createIcBaselineDialpad24)

private val icBaselineLocationOn24Lazy: Lazy<DrawableResource> = lazy(::createIcBaselineLocationOn24)

private val icBaselineNetworkWifi1Bar24Lazy: Lazy<DrawableResource> = lazy(::createIcBaselineNetworkWifi1Bar24)

private val icBaselineNetworkWifi2Bar24Lazy: Lazy<DrawableResource> = lazy(::createIcBaselineNetworkWifi2Bar24)

private val icBaselineNetworkWifi3Bar24Lazy: Lazy<DrawableResource> = lazy(::createIcBaselineNetworkWifi3Bar24)

private val icBaselinePhotoCamera24Lazy: Lazy<DrawableResource> = lazy(::createIcBaselinePhotoCamera24)

private val icBaselinePhotoLibrary24Lazy: Lazy<DrawableResource> = lazy(::createIcBaselinePhotoLibrary24)

private val playlistAddCheckCircle24Lazy: Lazy<DrawableResource> = lazy(::createPlaylistAddCheckCircle24)

private val icBaselineSignalWifi0Bar24Lazy: Lazy<DrawableResource> = lazy(::createIcBaselineSignalWifi0Bar24)

private val icBaselineSignalWifiOff24Lazy: Lazy<DrawableResource> = lazy(::createIcBaselineSignalWifiOff24)

private val icBaselineSignalWifiStatusbar4Bar24Lazy: Lazy<DrawableResource> = lazy(::createIcBaselineSignalWifiStatusbar4Bar24)

private val icBaselineVisibility24Lazy: Lazy<DrawableResource> = lazy(::createIcBaselineVisibility24)

private val icBaselineVisibilityOff24Lazy: Lazy<DrawableResource> = lazy(::createIcBaselineVisibilityOff24)

private val icCloseBlack24dpLazy: Lazy<DrawableResource> = lazy(::createIcCloseBlack24dp)

private val icCloudUploadLazy: Lazy<DrawableResource> = lazy(::createIcCloudUpload)

private val icDirZipLazy: Lazy<DrawableResource> = lazy(::createIcDirZip)

private val icDownloadToPhoneLazy: Lazy<DrawableResource> = lazy(::createIcDownloadToPhone)

private val icEmailBlack24dpLazy: Lazy<DrawableResource> = lazy(::createIcEmailBlack24dp)

private val icEngineeringDoneLazy: Lazy<DrawableResource> = lazy(::createIcEngineeringDone)

private val icFileLazy: Lazy<DrawableResource> = lazy(::createIcFile)

private val icFileDocLazy: Lazy<DrawableResource> = lazy(::createIcFileDoc)

private val icFileImageLazy: Lazy<DrawableResource> = lazy(::createIcFileImage)

private val icFileMachineLazy: Lazy<DrawableResource> = lazy(::createIcFileMachine)

private val icLaunch24pxLazy: Lazy<DrawableResource> = lazy(::createIcLaunch24px)

private val icNotificationLazy: Lazy<DrawableResource> = lazy(::createIcNotification)

private val icOnboardingNotificationLazy: Lazy<DrawableResource> = lazy(::createIcOnboardingNotification)

private val icOnboardingSettingsLazy: Lazy<DrawableResource> = lazy(::createIcOnboardingSettings)

private val icPermDataSetting24pxLazy: Lazy<DrawableResource> = lazy(::createIcPermDataSetting24px)

private val icPerson24dpLazy: Lazy<DrawableResource> = lazy(::createIcPerson24dp)

private val icReceipt24pxLazy: Lazy<DrawableResource> = lazy(::createIcReceipt24px)

private val icLogoGreenLazy: Lazy<DrawableResource> = lazy(::createIcLogoGreen)

private val icStopCircle24pxLazy: Lazy<DrawableResource> = lazy(::createIcStopCircle24px)

private val icSyncBlack24dpLazy: Lazy<DrawableResource> = lazy(::createIcSyncBlack24dp)

private val icTableChartLazy: Lazy<DrawableResource> = lazy(::createIcTableChart)

private val logoWhiteLazy: Lazy<DrawableResource> = lazy(::createLogoWhite)

private val onboardAlertsLazy: Lazy<DrawableResource> = lazy(::createOnboardAlerts)

private val onboardFeltboksLazy: Lazy<DrawableResource> = lazy(::createOnboardFeltboks)

private val onboardMapLazy: Lazy<DrawableResource> = lazy(::createOnboardMap)

private val onboardOptionsLazy: Lazy<DrawableResource> = lazy(::createOnboardOptions)

private val onboardingFolderLazy: Lazy<DrawableResource> = lazy(::createOnboardingFolder)

private val openInNew24pxLazy: Lazy<DrawableResource> = lazy(::createOpenInNew24px)

private val qrCodeScanner24pxLazy: Lazy<DrawableResource> = lazy(::createQrCodeScanner24px)

private val uploadFile24pxLazy: Lazy<DrawableResource> = lazy(::createUploadFile24px)

/**
 * The order of these top-level vals does not affect correctness. The getters above refer to Lazies
 * declared further down, yet lazy() only stores the function reference. Nothing is built until a
 * getter is actually read, by which point every Lazy already exists.
 */
private val userCheckLazy: Lazy<DrawableResource> = lazy(::createUserCheck)

/**
 * This is the template for every create function. The id "drawable:axe" is the resource name
 * behind a kind prefix. The single ResourceItem has an empty qualifier set, so
 * composeResources/app/drawable/axe.xml is the only candidate file whatever the locale or theme.
 * The two -1L arguments are identical in every entry.
 */
private fun createAxe(): DrawableResource =	DrawableResource("drawable:axe",setOf(ResourceItem(emptySet(), "composeResources/app/drawable/axe.xml", -1L, -1L)), )

private fun createBadge24px(): DrawableResource =	DrawableResource("drawable:badge_24px",setOf(ResourceItem(emptySet(), "composeResources/app/drawable/badge_24px.xml", -1L, -1L)), )

/**
 * Worked example of the naming rule: createBaselineDirectionsCar24 builds the id
 * drawable:baseline_directions_car_24 and the path .../baseline_directions_car_24.xml. The id
 * suffix matches the file stem here and in every other entry, so adding a drawable means keeping
 * both strings in step.
 */
private fun createBaselineDirectionsCar24(): DrawableResource =
	DrawableResource("drawable:baseline_directions_car_24",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/baseline_directions_car_24.xml", -1L, -1L)), )

private fun createBaselineEventBusy24(): DrawableResource =
	DrawableResource("drawable:baseline_event_busy_24",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/baseline_event_busy_24.xml", -1L, -1L)), )

private fun createBaselineLink24(): DrawableResource =
	DrawableResource("drawable:baseline_link_24",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/baseline_link_24.xml", -1L, -1L)), )

private fun createEmptyStateDark(): DrawableResource =	DrawableResource("drawable:empty_state_dark",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/empty_state_dark.xml", -1L, -1L)), )

private fun createEmptyStateLight(): DrawableResource =	DrawableResource("drawable:empty_state_light",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/empty_state_light.xml", -1L, -1L)), )

/**
 * This is the only path that ends in .webp rather than .xml. The extension is part of the literal
 * string, so changing the asset's format means editing this path as well as replacing the file.
 */
private fun createFeltBoks(): DrawableResource =	DrawableResource("drawable:felt_boks",setOf(ResourceItem(emptySet(), "composeResources/app/drawable/felt_boks.webp", -1L, -1L)), )

private fun createForwardedLoadHistory(): DrawableResource =
	DrawableResource("drawable:forwarded_load_history",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/forwarded_load_history.xml", -1L, -1L)), )

private fun createForwardedLoadKeyFigures(): DrawableResource =
	DrawableResource("drawable:forwarded_load_key_figures",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/forwarded_load_key_figures.xml", -1L, -1L)), )

private fun createIcAnalytics(): DrawableResource =	DrawableResource("drawable:ic_analytics",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_analytics.xml", -1L, -1L)), )

private fun createIcAssignmentBlack24dp(): DrawableResource =
	DrawableResource("drawable:ic_assignment_black_24dp",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_assignment_black_24dp.xml", -1L, -1L)), )

private fun createIcBaselineDialpad24(): DrawableResource =
	DrawableResource("drawable:ic_baseline_dialpad_24",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_baseline_dialpad_24.xml", -1L, -1L)), )

private fun createIcBaselineLocationOn24(): DrawableResource =
	DrawableResource("drawable:ic_baseline_location_on_24",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_baseline_location_on_24.xml", -1L, -1L)), )

private fun createIcBaselineNetworkWifi1Bar24(): DrawableResource =
	DrawableResource("drawable:ic_baseline_network_wifi_1_bar_24",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_baseline_network_wifi_1_bar_24.xml", -1L, -1L)), )

private fun createIcBaselineNetworkWifi2Bar24(): DrawableResource =
	DrawableResource("drawable:ic_baseline_network_wifi_2_bar_24",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_baseline_network_wifi_2_bar_24.xml", -1L, -1L)), )

private fun createIcBaselineNetworkWifi3Bar24(): DrawableResource =
	DrawableResource("drawable:ic_baseline_network_wifi_3_bar_24",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_baseline_network_wifi_3_bar_24.xml", -1L, -1L)), )

private fun createIcBaselinePhotoCamera24(): DrawableResource =
	DrawableResource("drawable:ic_baseline_photo_camera_24",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_baseline_photo_camera_24.xml", -1L, -1L)), )

private fun createIcBaselinePhotoLibrary24(): DrawableResource =
	DrawableResource("drawable:ic_baseline_photo_library_24",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_baseline_photo_library_24.xml", -1L, -1L)), )

/**
 * The function name omits the ic_baseline_ prefix, but the id and the file path both keep it. They
 * match each other the same way the other entries do.
 */
private fun createPlaylistAddCheckCircle24(): DrawableResource =
	DrawableResource("drawable:ic_baseline_playlist_add_check_circle_24",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_baseline_playlist_add_check_circle_24.xml", -1L, -1L)), )

private fun createIcBaselineSignalWifi0Bar24(): DrawableResource =
	DrawableResource("drawable:ic_baseline_signal_wifi_0_bar_24",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_baseline_signal_wifi_0_bar_24.xml", -1L, -1L)), )

private fun createIcBaselineSignalWifiOff24(): DrawableResource =
	DrawableResource("drawable:ic_baseline_signal_wifi_off_24",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_baseline_signal_wifi_off_24.xml", -1L, -1L)), )

private fun createIcBaselineSignalWifiStatusbar4Bar24(): DrawableResource =
	DrawableResource("drawable:ic_baseline_signal_wifi_statusbar_4_bar_24",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_baseline_signal_wifi_statusbar_4_bar_24.xml", -1L, -1L)), )

private fun createIcBaselineVisibility24(): DrawableResource =
	DrawableResource("drawable:ic_baseline_visibility_24",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_baseline_visibility_24.xml", -1L, -1L)), )

private fun createIcBaselineVisibilityOff24(): DrawableResource =
	DrawableResource("drawable:ic_baseline_visibility_off_24",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_baseline_visibility_off_24.xml", -1L, -1L)), )

private fun createIcCloseBlack24dp(): DrawableResource =
	DrawableResource("drawable:ic_close_black_24dp",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_close_black_24dp.xml", -1L, -1L)), )

private fun createIcCloudUpload(): DrawableResource =	DrawableResource("drawable:ic_cloud_upload",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_cloud_upload.xml", -1L, -1L)), )

private fun createIcDirZip(): DrawableResource =	DrawableResource("drawable:ic_dir_zip",setOf(ResourceItem(emptySet(), "composeResources/app/drawable/ic_dir_zip.xml", -1L, -1L)), )

private fun createIcDownloadToPhone(): DrawableResource =
	DrawableResource("drawable:ic_download_to_phone",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_download_to_phone.xml", -1L, -1L)), )

private fun createIcEmailBlack24dp(): DrawableResource =
	DrawableResource("drawable:ic_email_black_24dp",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_email_black_24dp.xml", -1L, -1L)), )

private fun createIcEngineeringDone(): DrawableResource =
	DrawableResource("drawable:ic_engineering_done",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_engineering_done.xml", -1L, -1L)), )

/**
 * The ic_file family (ic_file, ic_file_doc, ic_file_image, ic_file_machine) consists of
 * independent entries. Each has its own Lazy and public getter, so reading one never builds the
 * others.
 */
private fun createIcFile(): DrawableResource =	DrawableResource("drawable:ic_file",setOf(ResourceItem(emptySet(), "composeResources/app/drawable/ic_file.xml", -1L, -1L)), )

private fun createIcFileDoc(): DrawableResource =	DrawableResource("drawable:ic_file_doc",setOf(ResourceItem(emptySet(), "composeResources/app/drawable/ic_file_doc.xml", -1L, -1L)), )

private fun createIcFileImage(): DrawableResource =	DrawableResource("drawable:ic_file_image",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_file_image.xml", -1L, -1L)), )

private fun createIcFileMachine(): DrawableResource =	DrawableResource("drawable:ic_file_machine",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_file_machine.xml", -1L, -1L)), )

private fun createIcLaunch24px(): DrawableResource =	DrawableResource("drawable:ic_launch_24px",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_launch_24px.xml", -1L, -1L)), )

private fun createIcNotification(): DrawableResource =	DrawableResource("drawable:ic_notification",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_notification.xml", -1L, -1L)), )

private fun createIcOnboardingNotification(): DrawableResource =
	DrawableResource("drawable:ic_onboarding_notification",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_onboarding_notification.xml", -1L, -1L)), )

private fun createIcOnboardingSettings(): DrawableResource =
	DrawableResource("drawable:ic_onboarding_settings",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_onboarding_settings.xml", -1L, -1L)), )

private fun createIcPermDataSetting24px(): DrawableResource =
	DrawableResource("drawable:ic_perm_data_setting_24px",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_perm_data_setting_24px.xml", -1L, -1L)), )

private fun createIcPerson24dp(): DrawableResource =	DrawableResource("drawable:ic_person_24dp",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_person_24dp.xml", -1L, -1L)), )

private fun createIcReceipt24px(): DrawableResource =	DrawableResource("drawable:ic_receipt_24px",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_receipt_24px.xml", -1L, -1L)), )

/**
 * The id and path here carry a longer name than both this function and the getter icLogoGreen. The
 * strings, not the Kotlin names, decide which file is loaded.
 */
private fun createIcLogoGreen(): DrawableResource =
	DrawableResource("drawable:ic_skog_data_logo_green",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_skog_data_logo_green.xml", -1L, -1L)), )

private fun createIcStopCircle24px(): DrawableResource =
	DrawableResource("drawable:ic_stop_circle_24px",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_stop_circle_24px.xml", -1L, -1L)), )

private fun createIcSyncBlack24dp(): DrawableResource =
	DrawableResource("drawable:ic_sync_black_24dp",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_sync_black_24dp.xml", -1L, -1L)), )

private fun createIcTableChart(): DrawableResource =	DrawableResource("drawable:ic_table_chart",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/ic_table_chart.xml", -1L, -1L)), )

private fun createLogoWhite(): DrawableResource =	DrawableResource("drawable:logo_white",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/logo_white.xml", -1L, -1L)), )

private fun createOnboardAlerts(): DrawableResource =	DrawableResource("drawable:onboard_alerts",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/onboard_alerts.xml", -1L, -1L)), )

private fun createOnboardFeltboks(): DrawableResource =
	DrawableResource("drawable:onboard_feltboks",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/onboard_feltboks.xml", -1L, -1L)), )

private fun createOnboardMap(): DrawableResource =	DrawableResource("drawable:onboard_map",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/onboard_map.xml", -1L, -1L)), )

private fun createOnboardOptions(): DrawableResource =	DrawableResource("drawable:onboard_options",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/onboard_options.xml", -1L, -1L)), )

/**
 * This entry sits beside the onboard_ entries, but its id and path use the onboarding_ spelling,
 * matching its getter onboardingFolder. These strings are taken literally, so onboard_ and
 * onboarding_ are not interchangeable.
 */
private fun createOnboardingFolder(): DrawableResource =
	DrawableResource("drawable:onboarding_folder",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/onboarding_folder.xml", -1L, -1L)), )

private fun createOpenInNew24px(): DrawableResource =	DrawableResource("drawable:open_in_new_24px",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/open_in_new_24px.xml", -1L, -1L)), )

private fun createQrCodeScanner24px(): DrawableResource =
	DrawableResource("drawable:qr_code_scanner_24px",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/qr_code_scanner_24px.xml", -1L, -1L)), )

private fun createUploadFile24px(): DrawableResource =	DrawableResource("drawable:upload_file_24px",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/upload_file_24px.xml", -1L, -1L)), )

/**
 * Like every other entry, this one is built only when its getter, userCheck, is first read. Its id
 * drawable:user_check, like every id in this file, is distinct from all the others.
 */
private fun createUserCheck(): DrawableResource =	DrawableResource("drawable:user_check",setOf(ResourceItem(emptySet(),
	"composeResources/app/drawable/user_check.xml", -1L, -1L)), )
