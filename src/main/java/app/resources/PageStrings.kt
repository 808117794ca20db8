/*
 * Collects under PageStrings the StringResource of each text the pages show, so a page reads
 * PageStrings.save or PageStrings.settings without knowing which table holds it. The first group
 * locates its entries with packedString in the pages table. The second group mostly forwards to
 * other tables: Res.string of this and other packages, CommonStrings, SharedStrings, AppStrings
 * getters and imported extensions. It also locates a few entries of the app table by offset. Every
 * member is a getter, so each read resolves again, and several members reuse entries that
 * AppResources.kt already exposes, so one key can have two names.
 */
package app.resources

import app.alvozo.strings.add_user
import app.alvozo.strings.add_work_team
import app.alvozo.strings.admin_org_not_set
import app.alvozo.strings.admin_pick_org
import app.alvozo.strings.admin_team_external_status
import app.alvozo.strings.failed_to_delete
import app.alvozo.strings.failed_to_save
import app.alvozo.strings.org_info
import common.cancel
import commonresources.show_geometry
import commonstrings.adminTeamPlaceholder
import commonstrings.confirm
import commonstrings.logs
import commonstrings.trackStop
import mapresources.elevation_profile
import mapstrings.tapMapTitle
import no.callelor.feltlogger.features.job.remainingtasks.model.ResourceKeys as TaskKeys
import org.jetbrains.compose.resources.StringResource
import resources.attachmentLabel
import resources.doneText
import resources.errorText
import resources.getProductLinesLabel
import resources.getTitleLabel
import resources.no_results_text
import resources.produced_load_title
import resources.secondary_label
import resources.settingsTitle
import resources.volume_title
import shared.resources.key
import sharedresources.forwarder
import sharedresources.harvester
import sharedstrings.volumeHistory
import strings.everything_delivered_to_road
import strings.everything_produced
import strings.job_title
import strings.linePrefix
import strings.order_title
import strings.producedSummaryTitle

// The words of the pages written after the first commit. The words no other table held are in
// composeResources/pages/values(-nb)/strings.commonMain.cvr; the others are the accessors of the tables
// that hold them, or, where that table's accessor is private or it has none, its entry by offset and size.
object PageStrings {
    /**
     * The arguments are the table, the key, and an offset/size pair for each file of values(-nb).
     * jobs is 20 bytes in both, but it starts 36 bytes later in the first file (1933 against
     * 1897), because the entries before it differ in size.
     */
    val jobs: StringResource get() = packedString("pages", "jobs", 1933, 20, 1897, 20)
    val clear: StringResource get() = packedString("pages", "clear", 713, 21, 701, 21)
    val close: StringResource get() = packedString("pages", "close", 735, 21, 723, 21)
    /**
     * Entries lie back to back with one byte between them, so each offset is the previous offset
     * plus size plus one. no at 3165/14 ends at 3179 and ok begins at 3180; in the second file,
     * 3157+14+1 gives 3172.
     */
    val ok: StringResource get() = packedString("pages", "ok", 3180, 14, 3172, 14)
    /**
     * combi, fillRequiredFields and changeValueOrTapMap further down start right after this entry
     * (6169+15+1=6185), so they occupy the end of the pages file.
     */
    val yes: StringResource get() = packedString("pages", "yes", 6169, 15, 6085, 15)
    val no: StringResource get() = packedString("pages", "no", 3165, 14, 3157, 14)
    val save: StringResource get() = packedString("pages", "save", 4624, 20, 4564, 20)
    val open: StringResource get() = packedString("pages", "open", 3254, 20, 3246, 20)
    val download: StringResource get() = packedString("pages", "download", 1329, 28, 1301, 28)
    val downloading: StringResource get() = packedString("pages", "downloading", 1289, 39, 1261, 39)
    /**
     * Sizes belong to each file, not to the key: refresh is 39 bytes in the first file and 27 in
     * the second. Neither pair may be copied into the other column.
     */
    val refresh: StringResource get() = packedString("pages", "refresh", 4176, 39, 4168, 27)
    val filter: StringResource get() = packedString("pages", "filter", 1642, 22, 1602, 22)
    /**
     * Listing order does not follow the file: the title is listed first but lies after the body
     * (4369+184+1=4554). Offsets can't be inferred from the order of these lines.
     */
    val resetUserDataTitle: StringResource get() = packedString("pages", "reset_user_data_title", 4554, 69, 4510, 53)
    val resetUserDataBody: StringResource get() = packedString("pages", "reset_user_data_body", 4369, 184, 4337, 172)
    val organisationAdmin: StringResource get() = packedString("pages", "organisation_admin", 3325, 62, 3317, 50)
    val machineFiles: StringResource get() = packedString("pages", "machine_files", 2408, 37, 2376, 41)
    val productionFileParser: StringResource get() = packedString("pages", "production_file_parser", 4058, 66, 4054, 62)
    val machineSettingsFromControlFile: StringResource get() = packedString("pages", "machine_settings_from_control_file", 2446, 94, 2418, 94)
    val sendMapData: StringResource get() = packedString("pages", "send_map_data", 4768, 45, 4704, 45)
    val checkForUpdate: StringResource get() = packedString("pages", "check_for_update", 587, 64, 583, 56)
    val developerMode: StringResource get() = packedString("pages", "developer_mode", 1094, 42, 1078, 42)
    val resetRoute: StringResource get() = packedString("pages", "reset_route", 4325, 43, 4297, 39)
    val mapSearch: StringResource get() = packedString("pages", "map_search", 2541, 34, 2513, 42)
    val drawnPressConfirm: StringResource get() = packedString("pages", "drawn_press_confirm", 1358, 75, 1330, 67)
    val showAllLayers: StringResource get() = packedString("pages", "show_all_layers", 5018, 39, 4950, 43)
    /**
     * The second column is not always the smaller one. In the second file, acknowledge (154/35)
     * and add_feltboks (190/36) are longer, which pushes this entry to 227 there against 223 in
     * the first file.
     */
    val addGeoImage: StringResource get() = packedString("pages", "add_geo_image", 223, 65, 227, 61)
    val workOrder: StringResource get() = packedString("pages", "work_order", 6013, 34, 5933, 34)
    val signature: StringResource get() = packedString("pages", "signature", 5140, 29, 5076, 29)
    val confirmed: StringResource get() = packedString("pages", "confirmed", 807, 29, 795, 29)
    val notConfirmed: StringResource get() = packedString("pages", "not_confirmed", 3123, 41, 3115, 41)
    val searchEquipment: StringResource get() = packedString("pages", "search_equipment", 4684, 48, 4620, 48)
    val changeCustomer: StringResource get() = packedString("pages", "change_customer", 438, 39, 442, 43)
    val changeWorkStartTime: StringResource get() = packedString("pages", "change_work_start_time", 512, 74, 520, 62)
    val privacyPolicy: StringResource get() = packedString("pages", "privacy_policy", 3654, 38, 3638, 42)
    val toTheJob: StringResource get() = packedString("pages", "to_the_job", 5384, 34, 5312, 34)
    val customer: StringResource get() = packedString("pages", "customer", 991, 24, 971, 28)
    val workStartTime: StringResource get() = packedString("pages", "work_start_time", 6107, 39, 6019, 43)
    val equipment: StringResource get() = packedString("pages", "equipment", 1514, 25, 1470, 29)
    val confirmFirst: StringResource get() = packedString("pages", "confirm_first", 757, 49, 745, 49)
    val signingFailed: StringResource get() = packedString("pages", "signing_failed", 5170, 50, 5106, 42)
    /**
     * productionFileParser follows this entry in the file, starting at 3693+364+1=4058, so
     * resizing privacy_text moves it and everything after it.
     */
    val privacyText: StringResource get() = packedString("pages", "privacy_text", 3693, 364, 3681, 372)
    val contactSupport: StringResource get() = packedString("pages", "contact_support", 837, 51, 825, 43)
    val whatHappened: StringResource get() = packedString("pages", "what_happened", 5975, 37, 5891, 41)
    val sendToSupport: StringResource get() = packedString("pages", "send_to_support", 4814, 55, 4750, 43)
    val reportPath: StringResource get() = packedString("pages", "report_path", 4216, 39, 4196, 35)
    val sentAlong: StringResource get() = packedString("pages", "sent_along", 4870, 34, 4794, 34)
    val openInViewer: StringResource get() = packedString("pages", "open_in_viewer", 3195, 58, 3187, 58)
    val loginTitle: StringResource get() = packedString("pages", "login_title", 2074, 47, 2034, 43)
    val loggedIn: StringResource get() = packedString("pages", "logged_in", 2040, 33, 2004, 29)
    val loginWithPassword: StringResource get() = packedString("pages", "login_with_password", 2122, 75, 2078, 75)
    val goToJobs: StringResource get() = packedString("pages", "go_to_jobs", 1696, 38, 1660, 38)
    val jobUpdateFailed: StringResource get() = packedString("pages", "job_update_failed", 1867, 65, 1831, 65)
    val trackLogUploading: StringResource get() = packedString("pages", "track_log_uploading", 5482, 63, 5410, 63)
    val trackLogUploaded: StringResource get() = packedString("pages", "track_log_uploaded", 5419, 62, 5347, 62)
    val pendingAttachments: StringResource get() = packedString("pages", "pending_attachments", 3388, 143, 3368, 139)
    val jobInfo: StringResource get() = packedString("pages", "job_info", 1838, 28, 1802, 28)
    val signWorkOrder: StringResource get() = packedString("pages", "sign_work_order", 5088, 51, 5032, 43)
    val incidents: StringResource get() = packedString("pages", "incidents", 1778, 29, 1742, 29)
    val syncAttachments: StringResource get() = packedString("pages", "sync_attachments", 5221, 52, 5149, 48)
    val selfCheck: StringResource get() = packedString("pages", "self_check", 4733, 34, 4669, 34)
    val uploadTrackLog: StringResource get() = packedString("pages", "upload_track_log", 5871, 48, 5791, 48)
    val markNotProduced: StringResource get() = packedString("pages", "mark_not_produced", 2746, 81, 2742, 73)
    val markProduced: StringResource get() = packedString("pages", "mark_produced", 2828, 69, 2816, 73)
    val markNotForwarded: StringResource get() = packedString("pages", "mark_not_forwarded", 2655, 90, 2651, 90)
    val markForwarded: StringResource get() = packedString("pages", "mark_forwarded", 2576, 78, 2556, 94)
    val workReportSigned: StringResource get() = packedString("pages", "work_report_signed", 6048, 58, 5968, 50)
    val ioNumber: StringResource get() = packedString("pages", "io_number", 1808, 29, 1772, 29)
    val downloadMapQuestion: StringResource get() = packedString("pages", "download_map_question", 1203, 85, 1179, 81)
    /**
     * attachFile, address and area have equal pairs in both columns (338/35, 289/27, 317/20),
     * because the earlier entries total the same length in both files; the columns split again
     * after baud_above_zero.
     */
    val attachFile: StringResource get() = packedString("pages", "attach_file", 338, 35, 338, 35)
    val waitingForUpload: StringResource get() = packedString("pages", "waiting_for_upload", 5920, 54, 5840, 50)
    val logoutOf: StringResource get() = packedString("pages", "logout_of", 2358, 49, 2326, 49)
    /**
     * Property names and keys are spelled differently, as with logoutFeltLogg and logout_feltlogg,
     * or newFeltBoks and new_feltboks, so match an accessor to its .cvr entry by the key string.
     */
    val logoutFeltLogg: StringResource get() = packedString("pages", "logout_feltlogg", 2198, 159, 2154, 171)
    val scanAgain: StringResource get() = packedString("pages", "scan_again", 4645, 38, 4585, 34)
    val serialGnssReceiver: StringResource get() = packedString("pages", "serial_gnss_receiver", 4905, 56, 4829, 56)
    val showFile: StringResource get() = packedString("pages", "show_file", 5058, 29, 4994, 37)
    val pickupLocations: StringResource get() = packedString("pages", "pickup_locations", 3555, 40, 3531, 48)
    val picked: StringResource get() = packedString("pages", "picked", 3532, 22, 3508, 22)
    val hideCompleted: StringResource get() = packedString("pages", "hide_completed", 1735, 42, 1699, 42)
    val doneAt: StringResource get() = packedString("pages", "done_at", 1137, 31, 1121, 27)
    val reportVolume: StringResource get() = packedString("pages", "report_volume", 4256, 41, 4232, 41)
    val changeM3: StringResource get() = packedString("pages", "change_m3", 478, 33, 486, 33)
    val report: StringResource get() = packedString("pages", "report", 4298, 26, 4274, 22)
    val acknowledged: StringResource get() = packedString("pages", "acknowledged", 113, 32, 117, 36)
    val acknowledgeNotice: StringResource get() = packedString("pages", "acknowledge_notice", 10, 102, 10, 106)
    val acknowledge: StringResource get() = packedString("pages", "acknowledge", 146, 31, 154, 35)
    val wreck: StringResource get() = packedString("pages", "wreck", 6147, 21, 6063, 21)
    val downgrade: StringResource get() = packedString("pages", "downgrade", 1169, 33, 1149, 29)
    val orgNumLoggedIn: StringResource get() = packedString("pages", "org_num_logged_in", 3275, 49, 3267, 49)
    val profile: StringResource get() = packedString("pages", "profile", 4125, 23, 4117, 27)
    val newFeltBoks: StringResource get() = packedString("pages", "new_feltboks", 3013, 36, 3005, 36)
    val name: StringResource get() = packedString("pages", "name", 2992, 20, 2984, 20)
    val serialNumber: StringResource get() = packedString("pages", "serial_number", 4962, 37, 4886, 41)
    val address: StringResource get() = packedString("pages", "address", 289, 27, 289, 27)
    val postalCode: StringResource get() = packedString("pages", "postal_code", 3618, 35, 3602, 35)
    val city: StringResource get() = packedString("pages", "city", 688, 24, 680, 20)
    val email: StringResource get() = packedString("pages", "email", 1492, 21, 1448, 21)
    val newTeamMember: StringResource get() = packedString("pages", "new_team_member", 3050, 43, 3042, 43)
    val teamMember: StringResource get() = packedString("pages", "team_member", 5274, 31, 5198, 35)
    val firstName: StringResource get() = packedString("pages", "first_name", 1665, 30, 1625, 34)
    val lastName: StringResource get() = packedString("pages", "last_name", 2010, 29, 1974, 29)
    val mobileNumber: StringResource get() = packedString("pages", "mobile_number", 2954, 37, 2942, 41)
    val deleteMember: StringResource get() = packedString("pages", "delete_member", 1016, 41, 1000, 41)
    val newTeam: StringResource get() = packedString("pages", "new_team", 3094, 28, 3086, 28)
    val team: StringResource get() = packedString("pages", "team", 5367, 16, 5291, 20)
    val addFeltBoks: StringResource get() = packedString("pages", "add_feltboks", 178, 44, 190, 36)
    val deleteTeam: StringResource get() = packedString("pages", "delete_team", 1058, 35, 1042, 35)
    val members: StringResource get() = packedString("pages", "members", 2926, 27, 2914, 27)
    val editOrganisation: StringResource get() = packedString("pages", "edit_organisation", 1434, 57, 1398, 49)
    val teamSummary: StringResource get() = packedString("pages", "team_summary", 5306, 60, 5234, 56)
    /**
     * In the file the three trackingStopped texts run outliers, permission, speed: 5546+113+1=5660
     * and 5660+111+1=5772.
     */
    val trackingStoppedOutliers: StringResource get() = packedString("pages", "tracking_stopped_outliers", 5546, 113, 5474, 109)
    val trackingStoppedSpeed: StringResource get() = packedString("pages", "tracking_stopped_speed", 5772, 98, 5696, 94)
    val trackingStoppedPermission: StringResource get() = packedString("pages", "tracking_stopped_permission", 5660, 111, 5584, 111)
    val choosePort: StringResource get() = packedString("pages", "choose_port", 652, 35, 640, 39)
    val baudAboveZero: StringResource get() = packedString("pages", "baud_above_zero", 374, 63, 374, 67)
    val lastKnownPosition: StringResource get() = packedString("pages", "last_known_position", 1954, 55, 1918, 55)
    val exportedTo: StringResource get() = packedString("pages", "exported_to", 1577, 47, 1537, 43)
    val couldNotOpen: StringResource get() = packedString("pages", "could_not_open", 889, 50, 869, 50)
    val couldNotRead: StringResource get() = packedString("pages", "could_not_read", 940, 50, 920, 50)
    val expected: StringResource get() = packedString("pages", "expected", 1540, 36, 1500, 36)
    val max: StringResource get() = packedString("pages", "max", 2898, 27, 2890, 23)
    val file: StringResource get() = packedString("pages", "file", 1625, 16, 1581, 20)
    val record: StringResource get() = packedString("pages", "record", 4149, 26, 4145, 22)
    val share: StringResource get() = packedString("pages", "share", 5000, 17, 4928, 21)
    val point: StringResource get() = packedString("pages", "point", 3596, 21, 3580, 21)
    /**
     * area is listed last in this group, but its entry lies near the start of the file, directly
     * after address (289+27+1=317).
     */
    val area: StringResource get() = packedString("pages", "area", 317, 20, 317, 20)

    /**
     * Qualified names such as resources.Res and strings.Res pick those packages' Res objects,
     * while an unqualified Res, as in instructions below, is the Res of app.resources.
     */
    val settings: StringResource get() = resources.Res.string.secondary_label
    val job: StringResource get() = strings.Res.string.job_title
    val cancel: StringResource get() = common.Res.string.cancel
    val reset: StringResource get() = shared.resources.ShareKeys.key
    /**
     * resources.Strings here is called through the imported getTitleLabel extension. It is a
     * different object from the unqualified Strings further down, which is app.resources.Strings.
     */
    val title: StringResource get() = resources.Strings.getTitleLabel()
    val tapMap: StringResource get() = mapstrings.MapStrings.tapMapTitle
    /**
     * The no-go-zone texts come from AppStrings getters called with ResourceEnvironment, the same
     * route AppResources.kt uses for login and mapNotDownloaded.
     */
    val noGoZones: StringResource get() = AppStrings.getNoGoZones(ResourceEnvironment)
    val snooze10min: StringResource get() = AppStrings.getNoGoZonesSnooze10min(ResourceEnvironment)
    val snooze30min: StringResource get() = AppStrings.getNoGoZonesSnooze30min(ResourceEnvironment)
    val snoozeUntilTomorrow: StringResource get() = AppStrings.getNoGoZonesSnoozeUntilTomorrow(ResourceEnvironment)
    val stopTrack: StringResource get() = commonstrings.CommonStrings.trackStop
    val instructions: StringResource get() = Res.string.instruction
    val showOnMap: StringResource get() = commonresources.Res.string.show_geometry
    val confirm: StringResource get() = commonstrings.CommonStrings.confirm
    val userManual: StringResource get() = Res.string.userManual
    val logs: StringResource get() = commonstrings.CommonStrings.logs
    val organisations: StringResource get() = resources.ResourceKeys.settingsTitle
    /**
     * loginWithVsysId and vsysId read the camelCase entries that AppResources.kt also exposes as
     * vsysid_login_button and vsysid_login_title, so both names give the same resources.
     */
    val loginWithVsysId: StringResource get() = Res.string.vsysidLoginButton
    val forgotPassword: StringResource get() = Res.string.forgot_password
    /**
     * The task model's ResourceKeys is imported as TaskKeys because resources.ResourceKeys, used
     * for organisations, has the same simple name. Its title is taken for KeyLocale.DEFAULT.
     */
    val remainingTasks: StringResource get() = TaskKeys.ShareKeys.title(TaskKeys.KeyLocale.DEFAULT)
    val attachments: StringResource get() = resources.Res.string.attachmentLabel
    val everythingProduced: StringResource get() = strings.Res.string.everything_produced
    val everythingDeliveredToRoad: StringResource get() = strings.Res.string.everything_delivered_to_road
    val order: StringResource get() = strings.Res.string.order_title
    val harvester: StringResource get() = sharedresources.SharedStrings.harvester
    val forwarder: StringResource get() = sharedresources.SharedStrings.forwarder
    /**
     * These are the only pages entries in this group. They follow one another at the end of the
     * pages file: 6185+29+1=6215 and 6215+88+1=6304.
     */
    val combi: StringResource get() = packedString("pages", "combi", 6185, 29, 6101, 33)
    val fillRequiredFields: StringResource get() = packedString("pages", "fill_required_fields", 6215, 88, 6135, 80)
    val changeValueOrTapMap: StringResource get() = packedString("pages", "change_value_or_tap_map", 6304, 111, 6216, 99)
    val map: StringResource get() = AppStrings.getMap(ResourceEnvironment)
    /**
     * reportForwarded and noPickupLocations read the same Res.string entries as
     * forwardedLoadReport and forwardedLoadNoPickupLocations on StringResources.
     */
    val reportForwarded: StringResource get() = Res.string.forwarded_load_report
    /**
     * reportProduced, somethingWentWrong, done and line read app.resources.Strings through
     * extension properties imported from the strings and resources packages. The Strings object
     * itself declares none of these names.
     */
    val reportProduced: StringResource get() = Strings.producedSummaryTitle
    val downloadAgain: StringResource get() = AppStrings.getMapReDownload(ResourceEnvironment)
    /**
     * Neither ExportKeys nor ResourceKeys is imported, so both are written with their package
     * appresources, which is not this package app.resources.
     */
    val update: StringResource get() = appresources.ExportKeys.updateButtonLabel(appresources.ResourceKeys)
    /**
     * upload, feltBoks, networkName, deleteFeltBoks and fillAllFields are located in the app
     * table. Its offsets run far higher than those of pages, and its two columns differ by
     * hundreds of bytes (11704 against 11496).
     */
    val upload: StringResource get() = packedString("app", "file_upload", 11704, 31, 11496, 27)
    val keyFigures: StringResource get() = Res.string.key_figures
    val productLines: StringResource get() = resources.Strings.getProductLinesLabel()
    val measurementTicket: StringResource get() = AppStrings.getMeasurementTicket(ResourceEnvironment)
    val noPickupLocations: StringResource get() = Res.string.forwarded_load_no_pickup_locations
    val volume: StringResource get() = resources.Res.string.volume_title
    val produced: StringResource get() = resources.Res.string.produced_load_title
    val forwarded: StringResource get() = Res.string.forwarded_load_title
    val volumeHistory: StringResource get() = sharedstrings.SharedStrings.volumeHistory
    val elevationProfile: StringResource get() = mapresources.Res.string.elevation_profile
    val somethingWentWrong: StringResource get() = Strings.errorText
    val tryAgain: StringResource get() = Res.string.go_init_retry_failed
    val done: StringResource get() = Strings.doneText
    val vsysId: StringResource get() = Res.string.vsysidLoginTitle
    val machineTeam: StringResource get() = AppStrings.getMachineTeam(ResourceEnvironment)
    val feltBoks: StringResource get() = packedString("app", "feltboks_label", 10631, 34, 10495, 34)
    val networkName: StringResource get() = packedString("app", "wifi_add_network_name", 38543, 49, 37635, 45)
    /**
     * This reads AppStrings.password from AppResources.kt, which locates 363/28 in app.resources,
     * so it is a second name for that entry.
     */
    val password: StringResource get() = AppStrings.password
    val deleteFeltBoks: StringResource get() = packedString("app", "delete_box", 6831, 38, 6707, 38)
    /**
     * These admin texts come from extensions imported from app.alvozo.strings. That package's
     * Res.string declares no members, so each of these names is an extension defined elsewhere.
     */
    val organisationInformation: StringResource get() = app.alvozo.strings.Res.string.org_info
    val teamName: StringResource get() = commonstrings.CommonStrings.adminTeamPlaceholder
    val addMember: StringResource get() = app.alvozo.strings.Res.string.add_user
    val noOrganisationSet: StringResource get() = app.alvozo.strings.Res.string.admin_org_not_set
    val orgNumber: StringResource get() = resources.ResourceStrings.textRef(ResourceEnvironment)
    val pickOrganisation: StringResource get() = app.alvozo.strings.Res.string.admin_pick_org
    val externallyManaged: StringResource get() = app.alvozo.strings.Res.string.admin_team_external_status
    val addTeam: StringResource get() = app.alvozo.strings.Res.string.add_work_team
    /**
     * The app table also lies back to back: wifi_add_missing ends where wifi_add_network_name
     * follows, 38494+48+1=38543 and 37590+44+1=37635.
     */
    val fillAllFields: StringResource get() = packedString("app", "wifi_add_missing", 38494, 48, 37590, 44)
    /**
     * The adminstrings package reaches a failed_to_save key in the alvoZo table separately,
     * through AlvoZoStrings.failedToSave and packedString.
     */
    val couldNotSave: StringResource get() = app.alvozo.strings.Res.string.failed_to_save
    val couldNotDelete: StringResource get() = app.alvozo.strings.Res.string.failed_to_delete
    val waitingForPosition: StringResource get() = AppStrings.getMachineGnssPositionWaiting(ResourceEnvironment)
    val noJob: StringResource get() = Res.string.go_to_map_no_job
    val noKeyFigures: StringResource get() = Res.string.key_figures_empty
    val noResults: StringResource get() = resources.Res.string.no_results_text
    /**
     * If app.resources.Strings ever gained a member named linePrefix, that member would win over
     * this imported extension.
     */
    val line: StringResource get() = Strings.linePrefix
}
