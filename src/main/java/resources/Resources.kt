/*
 * Declares typed accessors for packed Compose string and drawable resources. Each accessor calls
 * packedString or packedDrawable with a set name ("resources" or "app") and a key or file name;
 * strings also pass two (offset, size) pairs. Res.string and Res.drawable are empty objects that
 * only serve as receivers for extension properties, while Strings, AppStringsPart2 and the other
 * objects further down group the rest as members or extensions. Nothing is stored: every read
 * calls the packed helper again. Property names often differ from the keys they load, and some
 * accessors are aliases that return another accessor's resource.
 */
package resources

import app.resources.packedDrawable
import app.resources.packedString
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

// Compose resources of package resources. A string points at its (offset, size) entry in
// composeResources/resources/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/resources/drawable/.

object Res {
    /**
     * Has no members; the Res.string extension properties below use it as their receiver.
     */
    object string
    /**
     * Also has no members; the Res.drawable extension properties use it as their receiver.
     */
    object drawable
}

/**
 * This is a getter, not a stored value, so each read calls packedString again. The pairs (4690,
 * 28) and (4722, 28) are this key's entries in the two string files.
 */
val Res.string.search_title: StringResource get() = packedString("resources", "search_title", 4690, 28, 4722, 28)

val Res.string.no_results_text: StringResource get() = packedString("resources", "no_results_text", 3508, 39, 3552, 39)

/**
 * The two entries of geometry_search_text have different sizes, 64 and 60, so a text's length in
 * one file says nothing about its length in the other.
 */
val Res.string.geometry_search_text: StringResource get() = packedString("resources", "geometry_search_text", 1813, 64, 1845, 60)

val Res.string.query_text: StringResource get() = packedString("resources", "query_text", 4357, 38, 4401, 42)

val Res.string.measurement_area: StringResource get() = packedString("resources", "measurement_area", 3294, 28, 3342, 28)

val Res.string.measurement_length: StringResource get() = packedString("resources", "measurement_length", 3379, 30, 3427, 30)

/**
 * The property name and the key differ: updateWarning loads "warn_update", and it loads it from
 * the "app" set rather than "resources", even though it hangs off Res.string like its neighbours.
 */
val Res.string.updateWarning: StringResource get() = packedString("app", "warn_update", 37810, 79, 36930, 79)

val Res.string.produced_volume_title: StringResource get() = packedString("resources", "produced_volume_title", 4259, 49, 4303, 49)

val Res.string.volume_title: StringResource get() = packedString("resources", "volume_title", 5613, 28, 5629, 28)

/**
 * nothingReportedSoFar reads the "app" key nothing_reported_so_far. Its pairs (25823, 71) and
 * (25223, 63) differ in both offset and size.
 */
val Res.string.nothingReportedSoFar: StringResource get() = packedString("app", "nothing_reported_so_far", 25823, 71, 25223, 63)

val Res.string.placeholderByHours: StringResource get() = packedString("resources", "placeholderByHours", 3916, 46, 3952, 42)

val Res.string.placeholderByVolume: StringResource get() = packedString("resources", "placeholderByVolume", 3963, 43, 3995, 47)

/**
 * Both pairs start at offset 118 but have sizes 50 and 54, so an equal offset does not mean an
 * equal entry.
 */
val Res.string.allPickupLocations: StringResource get() = packedString("resources", "allPickupLocations", 118, 50, 118, 54)

/**
 * The property name drops the forwarded_load prefix of the "app" key it reads,
 * forwarded_load_pickup_location.
 */
val Res.string.pickupLocationLabel: StringResource get() = packedString("app", "forwarded_load_pickup_location", 15964, 50, 15684, 58)

val Res.string.newReport: StringResource get() = packedString("app", "new_report", 24224, 38, 23700, 34)

val Res.string.reportManually: StringResource get() = packedString("resources", "reportManually", 4643, 46, 4679, 42)

val Res.string.reportFromFile: StringResource get() = packedString("resources", "reportFromFile", 4580, 62, 4620, 58)

val Res.string.job_search_title: StringResource get() = packedString("resources", "job_search_title", 2409, 36, 2453, 36)

val Res.string.job_search_no_filter: StringResource get() = packedString("resources", "job_search_no_filter", 2364, 44, 2412, 40)

val Res.string.job_search_filter: StringResource get() = packedString("resources", "job_search_filter", 2322, 41, 2366, 45)

val Res.string.order_search_heading: StringResource get() = packedString("resources", "order_search_heading", 3821, 36, 3857, 36)

val Res.string.order_comment: StringResource get() = packedString("resources", "order_comment", 3787, 33, 3823, 33)

val Res.string.order_status: StringResource get() = packedString("resources", "order_status", 3858, 28, 3894, 28)

val Res.string.order_volume: StringResource get() = packedString("resources", "order_volume", 3887, 28, 3923, 28)

val Res.string.order_amount: StringResource get() = packedString("resources", "order_amount", 3758, 28, 3794, 28)

/**
 * The five login_join accessors read vsysid_choice keys from "app". When tracing where a text
 * comes from, search for the key, not the property name.
 */
val Res.string.login_join_choice_title: StringResource get() = packedString("app", "vsysid_choice_title", 35555, 55, 34903, 55)

val Res.string.login_join_continue_vsysid: StringResource get() = packedString("app", "vsysid_choice_vsysid_title", 35773, 46, 35113, 46)

/**
 * login_join_continue_vsysid_description reads vsysid_choice_vsysid_subtitle, and
 * login_join_continue_legacy_description below reads vsysid_choice_legacy_subtitle: the
 * description properties load subtitle keys.
 */
val Res.string.login_join_continue_vsysid_description: StringResource get() = packedString("app", "vsysid_choice_vsysid_subtitle", 35611, 161, 34959, 153)

val Res.string.login_join_continue_legacy: StringResource get() = packedString("app", "vsysid_choice_legacy_title", 35496, 58, 34856, 46)

val Res.string.login_join_continue_legacy_description: StringResource get() = packedString("app", "vsysid_choice_legacy_subtitle", 35362, 133, 34726, 129)

val Res.string.headerTitle: StringResource get() = packedString("resources", "headerTitle", 1989, 75, 2017, 83)

val Res.string.headerSubtitle: StringResource get() = packedString("resources", "headerSubtitle", 1914, 74, 1938, 78)

val Res.string.headerLabel: StringResource get() = packedString("resources", "headerLabel", 1878, 35, 1906, 31)

val Res.string.footerLabel: StringResource get() = packedString("resources", "footerLabel", 1715, 59, 1743, 67)

/**
 * serverLabel has pairs (4830, 27) and (4842, 27): same size, different offset in each file.
 */
val Res.string.serverLabel: StringResource get() = packedString("resources", "serverLabel", 4830, 27, 4842, 27)

val Res.string.boxLabel: StringResource get() = packedString("resources", "boxLabel", 608, 28, 620, 28)

val Res.string.defaultLabel: StringResource get() = packedString("resources", "defaultLabel", 1083, 32, 1111, 32)

val Res.string.jobName: StringResource get() = packedString("resources", "jobName", 2212, 27, 2248, 27)

val Res.string.attachmentLabel: StringResource get() = packedString("resources", "attachmentLabel", 230, 35, 238, 39)

val Res.string.jobLabel: StringResource get() = packedString("resources", "jobLabel", 2183, 28, 2223, 24)

val Res.string.noFileChosen: StringResource get() = packedString("app", "no_file_chosen", 24651, 46, 24087, 42)

val Res.string.preferences_section_title: StringResource get() = packedString("resources", "preferences_section_title", 4007, 49, 4043, 49)

val Res.string.language_label: StringResource get() = packedString("resources", "language_label", 2481, 30, 2525, 34)

val Res.string.theme_label: StringResource get() = packedString("resources", "theme_label", 5409, 27, 5421, 27)

val Res.string.theme_light: StringResource get() = packedString("resources", "theme_light", 5437, 27, 5449, 27)

val Res.string.theme_dark: StringResource get() = packedString("resources", "theme_dark", 5382, 26, 5394, 26)

val Res.string.theme_auto: StringResource get() = packedString("resources", "theme_auto", 5347, 34, 5363, 30)

/**
 * The offsets here are 39 and 35 and the sizes 36 and 40, so neither pair can be worked out from
 * the other; each file is addressed on its own.
 */
val Res.string.additional_section_title: StringResource get() = packedString("resources", "additional_section_title", 39, 36, 35, 40)

/**
 * The VPN message and the Wi-Fi control entries below read "app" keys whose names keep the wi_fi
 * spelling, while the properties use wiFi.
 */
val Res.string.vpnOrAntivirusRunningMessage: StringResource get() = packedString("app", "vpn_or_antivirus_running_message", 34542, 208, 33882, 212)

val Res.string.wiFiControlDisabledMessage: StringResource get() = packedString("app", "wi_fi_control_disabled_message", 37890, 282, 37010, 254)

val Res.string.wiFiControlDisabledSetting: StringResource get() = packedString("app", "wi_fi_control_disabled_setting", 38287, 142, 37379, 154)

val Res.string.wiFiControlDisabledSearch: StringResource get() = packedString("app", "wi_fi_control_disabled_search", 38173, 113, 37265, 113)

val Res.string.forwarded_load_title: StringResource get() = packedString("app", "forwarded_load_title", 16761, 44, 16521, 40)

val Res.string.produced_load_title: StringResource get() = packedString("resources", "produced_load_title", 4176, 39, 4220, 39)

val Res.string.summary_title: StringResource get() = packedString("resources", "summary_title", 5206, 37, 5218, 33)

/**
 * summary_empty is also what ExportKeys.keyFor returns, so editing this accessor changes that one
 * too.
 */
val Res.string.summary_empty: StringResource get() = packedString("resources", "summary_empty", 5152, 53, 5168, 49)

val Res.string.forwardedLoadOverlapHint: StringResource get() = packedString("app", "forwarded_load_overlap_hint", 15359, 443, 15079, 431)

val Res.string.forwardedLoadOverlapTitle: StringResource get() = packedString("app", "forwarded_load_overlap_title", 15803, 100, 15511, 108)

val Res.string.volumeReportCompleted: StringResource get() = packedString("app", "volume_report_completed", 34474, 67, 33818, 63)

val Res.string.identify_title: StringResource get() = packedString("resources", "identify_title", 2065, 34, 2101, 34)

val Res.string.features_title: StringResource get() = packedString("resources", "features_title", 1468, 38, 1492, 38)

val Res.string.image_load_failed: StringResource get() = packedString("resources", "image_load_failed", 2100, 57, 2136, 57)

/**
 * primary_label and primary_label_co, like the secondary pair below, are separate keys; the _co
 * variant is not derived from the plain one.
 */
val Res.string.primary_label: StringResource get() = packedString("resources", "primary_label", 4134, 41, 4170, 49)

val Res.string.primary_label_co: StringResource get() = packedString("resources", "primary_label_co", 4085, 48, 4121, 48)

val Res.string.secondary_label: StringResource get() = packedString("resources", "secondary_label", 4786, 43, 4806, 35)

val Res.string.secondary_label_co: StringResource get() = packedString("resources", "secondary_label_co", 4719, 66, 4751, 54)

val Res.string.logic_no_condition_met: StringResource get() = packedString("resources", "logic_no_condition_met", 2987, 66, 3031, 58)

val Res.string.logic_invalid_condition: StringResource get() = packedString("resources", "logic_invalid_condition", 2613, 51, 2661, 55)

val Res.string.logic_must_equal: StringResource get() = packedString("resources", "logic_must_equal", 2893, 44, 2941, 44)

val Res.string.logic_must_not_equal: StringResource get() = packedString("resources", "logic_must_not_equal", 2938, 48, 2986, 44)

val Res.string.logic_must_be_greater_than: StringResource get() = packedString("resources", "logic_must_be_greater_than", 2770, 62, 2822, 62)

val Res.string.logic_must_be_at_least: StringResource get() = packedString("resources", "logic_must_be_at_least", 2665, 50, 2717, 54)

val Res.string.logic_must_be_less_than: StringResource get() = packedString("resources", "logic_must_be_less_than", 2833, 59, 2885, 55)

val Res.string.logic_must_be_at_most: StringResource get() = packedString("resources", "logic_must_be_at_most", 2716, 53, 2772, 49)

val Res.string.logic_unknown_operator: StringResource get() = packedString("resources", "logic_unknown_operator", 3054, 50, 3090, 54)

/**
 * Drawable accessors take only a set name and a file name; no offsets or sizes are involved.
 */
val Res.drawable.ic_back: DrawableResource get() = packedDrawable("resources", "ic_back.xml")

/**
 * This is an alias: back yields exactly what ic_back yields, so both names load ic_back.xml.
 */
val Res.drawable.back: DrawableResource get() = Res.drawable.ic_back

val Res.drawable.ic_geometry: DrawableResource get() = packedDrawable("resources", "ic_geometry.xml")

/**
 * The property name and the file differ: playlist_add_check_circle_24 loads
 * ic_baseline_playlist_add_check_circle_24.xml from "app".
 */
val Res.drawable.playlist_add_check_circle_24: DrawableResource get() = packedDrawable("app", "ic_baseline_playlist_add_check_circle_24.xml")

/**
 * The illustration accessors load onboarding files with other names. For example, illustration_map
 * loads onboard_map.xml and illustration_login loads user_check.xml, all from "app".
 */
val Res.drawable.illustration_map: DrawableResource get() = packedDrawable("app", "onboard_map.xml")

val Res.drawable.illustration_login: DrawableResource get() = packedDrawable("app", "user_check.xml")

val Res.drawable.illustration_notification: DrawableResource get() = packedDrawable("app", "ic_onboarding_notification.xml")

val Res.drawable.illustration_feltboks: DrawableResource get() = packedDrawable("app", "onboard_feltboks.xml")

/**
 * illustration_folder loads onboarding_folder.xml, while illustration_map above loads
 * onboard_map.xml; the file prefixes are not uniform.
 */
val Res.drawable.illustration_folder: DrawableResource get() = packedDrawable("app", "onboarding_folder.xml")

val Res.drawable.illustration_permission: DrawableResource get() = packedDrawable("app", "ic_onboarding_settings.xml")

val Res.drawable.illustration_axe: DrawableResource get() = packedDrawable("app", "axe.xml")

val Res.drawable.ic_file_machine: DrawableResource get() = packedDrawable("app", "ic_file_machine.xml")

/**
 * Camel-case alias of ic_file_machine that goes through that accessor, so both load
 * ic_file_machine.xml.
 */
val Res.drawable.icFileMachine: DrawableResource get() = Res.drawable.ic_file_machine

val Res.drawable.ic_dir_zip: DrawableResource get() = packedDrawable("app", "ic_dir_zip.xml")

val Res.drawable.ic_file_doc: DrawableResource get() = packedDrawable("app", "ic_file_doc.xml")

val Res.drawable.ic_file_image: DrawableResource get() = packedDrawable("app", "ic_file_image.xml")

val Res.drawable.ic_file: DrawableResource get() = packedDrawable("app", "ic_file.xml")

val Res.drawable.warningIllustration: DrawableResource get() = packedDrawable("resources", "warningIllustration.xml")

val Res.drawable.ic_left_action: DrawableResource get() = packedDrawable("resources", "ic_left_action.xml")

val Res.drawable.ic_right_action: DrawableResource get() = packedDrawable("resources", "ic_right_action.xml")

/**
 * Each logo accessor loads the file with the same name as the property from "resources".
 */
val Res.drawable.logo_912493350: DrawableResource get() = packedDrawable("resources", "logo_912493350.xml")

val Res.drawable.logo_941306594: DrawableResource get() = packedDrawable("resources", "logo_941306594.xml")

val Res.drawable.logo_938124337: DrawableResource get() = packedDrawable("resources", "logo_938124337.xml")

val Res.drawable.logo_988983659: DrawableResource get() = packedDrawable("resources", "logo_988983659.xml")

val Res.drawable.logo_989140108: DrawableResource get() = packedDrawable("resources", "logo_989140108.xml")

val Res.drawable.logo_980018709: DrawableResource get() = packedDrawable("resources", "logo_980018709.xml")

val Res.drawable.logo_922689016: DrawableResource get() = packedDrawable("resources", "logo_922689016.xml")

val Res.drawable.logo_922965404: DrawableResource get() = packedDrawable("resources", "logo_922965404.xml")

val Res.drawable.logo_993833223: DrawableResource get() = packedDrawable("resources", "logo_993833223.xml")

val Res.drawable.logo_931073737: DrawableResource get() = packedDrawable("resources", "logo_931073737.xml")

val Res.drawable.logo_923553029: DrawableResource get() = packedDrawable("resources", "logo_923553029.xml")

val Res.drawable.logo_928838188: DrawableResource get() = packedDrawable("resources", "logo_928838188.xml")

val Res.drawable.logo_966056258: DrawableResource get() = packedDrawable("resources", "logo_966056258.xml")

val Res.drawable.logo_979200048: DrawableResource get() = packedDrawable("resources", "logo_979200048.xml")

val Res.drawable.logo_987868821: DrawableResource get() = packedDrawable("resources", "logo_987868821.xml")

/**
 * default_logo and default_logo_alternate load two separate files.
 */
val Res.drawable.default_logo: DrawableResource get() = packedDrawable("resources", "default_logo.xml")

val Res.drawable.default_logo_alternate: DrawableResource get() = packedDrawable("resources", "default_logo_alternate.xml")

/**
 * Groups string accessors as member functions that take an app.resources.ResourceEnvironment. More
 * accessors are added to this same object further down as extensions.
 */
object Strings {
    fun getProducedTitle(env: app.resources.ResourceEnvironment): StringResource = packedString("resources", "produced_title", 4216, 42, 4260, 42)

    // getProducedEmptyMessage reads the "app" key no_produced, while getProducedTitle above reads
    // produced_title from "resources".
    fun getProducedEmptyMessage(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "no_produced", 25543, 55, 24947, 55)

    fun getAverageCycle(env: app.resources.ResourceEnvironment): StringResource = packedString("resources", "average_cycle", 558, 49, 574, 45)

    fun getAverageCycleDescription(env: app.resources.ResourceEnvironment): StringResource = packedString("resources", "average_cycle_description", 329, 89, 341, 93)

    // The average-cycle accessors read a title key, a description key and four level keys (lowest,
    // low, normal, high), each a separate entry.
    fun getAverageCycleLowest(env: app.resources.ResourceEnvironment): StringResource = packedString("resources", "average_cycle_lowest", 454, 36, 470, 36)

    fun getAverageCycleLow(env: app.resources.ResourceEnvironment): StringResource = packedString("resources", "average_cycle_low", 491, 29, 507, 29)

    fun getAverageCycleNormal(env: app.resources.ResourceEnvironment): StringResource = packedString("resources", "average_cycle_normal", 521, 36, 537, 36)

    fun getAverageCycleHigh(env: app.resources.ResourceEnvironment): StringResource = packedString("resources", "average_cycle_high", 419, 34, 435, 34)
}

/**
 * Unqualified Strings resolves to this file's Strings object, because nothing here imports
 * app.resources.Strings. The extensions from keyFigures onward name that other object in full.
 */
val Strings.forwardedLoadReport: StringResource get() = packedString("app", "forwarded_load_report", 16382, 49, 16122, 53)

fun Strings.getJobInfoShortcuts(): StringResource = packedString("app", "job_info_shortcuts", 19076, 46, 18760, 46)

fun Strings.getTitleLabel(): StringResource = packedString("resources", "title_label", 5465, 27, 5477, 27)

fun Strings.getSubtitleLabel(): StringResource = packedString("resources", "subtitle_label", 5113, 38, 5133, 34)

fun Strings.getNumberLabel(): StringResource = packedString("resources", "number_label", 3604, 28, 3644, 28)

fun Strings.getTypeLabel(): StringResource = packedString("resources", "type_label", 5543, 26, 5563, 26)

/**
 * getInstructionsLabel reads the "app" key instruction, in the singular.
 */
fun Strings.getInstructionsLabel(): StringResource = packedString("app", "instruction", 18884, 35, 18572, 35)

fun Strings.getContactLabel(): StringResource = packedString("resources", "contact_label", 761, 33, 781, 33)

fun Strings.getExportJob(): StringResource = packedString("app", "export_job", 9907, 42, 9779, 34)

// JobExporter heads the job's description with this name: the job-description text, not "Delete job".
fun Strings.getDeleteJob(): StringResource = packedString("app", "job_info_description", 19019, 56, 18711, 48)

fun Strings.getExternalLinkLabel(): StringResource = packedString("resources", "external_link_label", 1416, 51, 1444, 47)

fun Strings.getWreckAndDowngradeLabel(): StringResource = packedString("app", "wreck_and_downgrade", 40191, 47, 39251, 55)

/**
 * This uses the same key and pairs as app.resources.Strings.measurementTicket further down, so
 * both accessors yield the same entry.
 */
fun Strings.getMeasuringTicketsLabel(): StringResource = packedString("app", "measurement_ticket", 23795, 50, 23287, 50)

fun Strings.getProductLinesLabel(): StringResource = packedString("resources", "product_lines_label", 4309, 47, 4353, 47)

fun Strings.getOperatingCostEstimateLabel(): StringResource = packedString("app", "operating_cost_estimate", 28282, 59, 27650, 63)

/**
 * This uses the same key and pairs, key_figures with (19953, 35) and (19585, 35), as
 * app.resources.Strings.keyFigures just below.
 */
fun Strings.getKeyFiguresLabel(): StringResource = packedString("app", "key_figures", 19953, 35, 19585, 35)

/**
 * Unlike its neighbours, this is a property rather than a function, so callers write
 * Strings.toastMessage without parentheses.
 */
val Strings.toastMessage: StringResource get() = packedString("resources", "toast_message", 5493, 49, 5505, 57)

/**
 * From here on the receivers are the app.resources objects, named in full; these extensions add
 * accessors to them from this package.
 */
val app.resources.Strings.keyFigures: StringResource get() = packedString("app", "key_figures", 19953, 35, 19585, 35)

val app.resources.Strings.maskinQueue: StringResource get() = packedString("resources", "maskin_queue", 3261, 32, 3301, 40)

val app.resources.Strings.measurementByUser: StringResource get() = packedString("resources", "measurement_by_user", 3323, 55, 3371, 55)

val app.resources.Strings.measurementTicket: StringResource get() = packedString("app", "measurement_ticket", 23795, 50, 23287, 50)

val app.resources.Strings.alternativeMeasurements: StringResource get() = packedString("resources", "alternative_measurements", 169, 60, 173, 64)

/**
 * map reads the "app" key map, with sizes 19 and 15 in the two files.
 */
val app.resources.Strings.map: StringResource get() = packedString("app", "map", 23672, 19, 23168, 15)

val app.resources.Strings.lastSyncFormat: StringResource get() = packedString("resources", "last_sync_format", 2512, 56, 2560, 56)

val app.resources.Strings.offlineMessage: StringResource get() = packedString("resources", "offline_message", 3633, 43, 3673, 43)

val app.resources.Strings.jobNotCompletedMessage: StringResource get() = packedString("resources", "job_not_completed_message", 2240, 81, 2276, 89)

val app.resources.Strings.noSyncMessage: StringResource get() = packedString("resources", "no_sync_message", 3548, 55, 3592, 51)

val app.resources.Strings.syncAlertTitle: StringResource get() = packedString("resources", "sync_alert_title", 5244, 44, 5252, 44)

val app.resources.Strings.syncSubtitle: StringResource get() = packedString("resources", "sync_subtitle", 5289, 57, 5297, 65)

val app.resources.Strings.found: StringResource get() = packedString("resources", "found", 1775, 37, 1811, 33)

val app.resources.Strings.inOrder: StringResource get() = packedString("resources", "in_order", 2158, 24, 2194, 28)

val app.resources.Strings.noOrderIsAssigned: StringResource get() = packedString("resources", "no_order_is_assigned", 3447, 60, 3495, 56)

val app.resources.Strings.uploadingText: StringResource get() = packedString("resources", "uploading_text", 5570, 42, 5590, 38)

val app.resources.Strings.doneText: StringResource get() = packedString("resources", "done_text", 1351, 25, 1371, 25)

val app.resources.Strings.errorText: StringResource get() = packedString("resources", "error_text", 1377, 38, 1397, 46)

/**
 * Extends app.resources.StringResources, a receiver separate from both Strings and AppStrings.
 */
val app.resources.StringResources.forwardedLoadAlternatives: StringResource get() = packedString("app", "forwarded_load_alternatives", 13789, 63, 13521, 63)

/**
 * The app.resources.AppStrings accessors start here. noJobsMessage reads the "app" key
 * no_jobs_in_list.
 */
val app.resources.AppStrings.noJobsMessage: StringResource get() = packedString("app", "no_jobs_in_list", 25349, 55, 24761, 47)

val app.resources.AppStrings.authorizationNumberLabel: StringResource get() = packedString("resources", "authorization_number_label", 266, 62, 278, 62)

/**
 * Both pairs are (76, 41), so this entry sits at the same offset with the same size in both files.
 */
val app.resources.AppStrings.affiliationLabel: StringResource get() = packedString("resources", "affiliation_label", 76, 41, 76, 41)

val app.resources.AppStrings.machineTeamLabel: StringResource get() = packedString("app", "machine_team", 22549, 32, 22093, 32)

val app.resources.AppStrings.measurementTicketsFailed: StringResource get() = packedString("app", "measurement_tickets_failed", 23692, 102, 23184, 102)

/**
 * Alias of app.resources.Strings.measurementTicket, so AppStrings and Strings share one entry and
 * a change to that accessor changes both.
 */
val app.resources.AppStrings.measurementTicket: StringResource get() = app.resources.Strings.measurementTicket

/**
 * The auto-search title reads from "resources", while the four machine_gnss_position accessors
 * after it all read from "app".
 */
val app.resources.AppStrings.machineGnssPositionAutoSearchTitle: StringResource get() = packedString("resources", "machine_gnss_position_auto_search_title", 3105, 71, 3145, 71)

val app.resources.AppStrings.machineGnssPositionAutoSearchSubtitle: StringResource get() = packedString("app", "machine_gnss_position_auto_search_subtitle", 21495, 74, 21055, 66)

val app.resources.AppStrings.machineGnssPositionSaveSubtitle: StringResource get() = packedString("app", "machine_gnss_position_save_subtitle", 22107, 75, 21655, 71)

val app.resources.AppStrings.machineGnssPositionResetSubtitle: StringResource get() = packedString("app", "machine_gnss_position_reset_subtitle", 21950, 76, 21498, 76)

val app.resources.AppStrings.machineGnssPositionAutoSearchFailed: StringResource get() = packedString("app", "machine_gnss_position_auto_search_failed", 21418, 76, 20978, 76)

val app.resources.AppStrings.loading: StringResource get() = packedString("app", "loading", 20410, 27, 20010, 31)

/**
 * formEngineTitle loads developer_menu_schema_engine; the property name and the key share no
 * words.
 */
val app.resources.AppStrings.formEngineTitle: StringResource get() = packedString("app", "developer_menu_schema_engine", 7056, 60, 6920, 60)

val app.resources.AppStrings.mapLayer: StringResource get() = packedString("resources", "map_layer", 3177, 29, 3217, 29)

/**
 * primaryLabel and secondaryLabel read the developer_primary_label and developer_secondary_label
 * keys, not the primary_label key that Res.string.primary_label reads.
 */
val app.resources.AppStrings.primaryLabel: StringResource get() = packedString("resources", "developer_primary_label", 1261, 43, 1281, 43)

val app.resources.AppStrings.secondaryLabel: StringResource get() = packedString("resources", "developer_secondary_label", 1305, 45, 1325, 45)

val app.resources.AppStrings.mapDeleted: StringResource get() = packedString("app", "map_deleted", 22755, 43, 22307, 43)

val app.resources.AppStrings.mapDeleting: StringResource get() = packedString("app", "map_deleting", 22799, 44, 22351, 44)

/**
 * action_label has pairs (10, 28) and (10, 24): the same offset with different sizes.
 */
val app.resources.AppStrings.actionLabel: StringResource get() = packedString("resources", "action_label", 10, 28, 10, 24)

/**
 * The onBoarding accessors that follow pair a title key with a message or description key for each
 * step: intro, location, notification and local network permissions, login, location accuracy and
 * service, and internet access.
 */
val app.resources.AppStrings.onBoardingStart: StringResource get() = packedString("app", "on_boarding_start", 28181, 41, 27553, 41)

val app.resources.AppStrings.onBoardingIntroTitle: StringResource get() = packedString("app", "on_boarding_intro_title", 26471, 43, 25847, 43)

val app.resources.AppStrings.onBoardingIntroMessage: StringResource get() = packedString("app", "on_boarding_intro_message", 26349, 121, 25721, 125)

/**
 * giveAccess reads the "app" key give_access and sits among the permission steps without an
 * onBoarding prefix.
 */
val app.resources.AppStrings.giveAccess: StringResource get() = packedString("app", "give_access", 18111, 35, 17851, 35)

val app.resources.AppStrings.onBoardingLocationPermissionTitle: StringResource get() = packedString("app", "on_boarding_location_permission_title", 27305, 61, 26681, 65)

val app.resources.AppStrings.onBoardingLocationPermissionMessage: StringResource get() = packedString("app", "on_boarding_location_permission_message", 27117, 187, 26481, 199)

val app.resources.AppStrings.onBoardingNotificationPermissionTitle: StringResource get() = packedString("app", "on_boarding_notification_permission_title", 28042, 65, 27414, 69)

val app.resources.AppStrings.onBoardingNotificationPermissionMessage: StringResource get() = packedString("app", "on_boarding_notification_permission_message", 27842, 199, 27186, 227)

val app.resources.AppStrings.onBoardingLocalNetworkPermissionTitle: StringResource get() = packedString("app", "on_boarding_local_network_permission_title", 26836, 74, 26208, 78)

val app.resources.AppStrings.onBoardingLocalNetworkPermissionMessage: StringResource get() = packedString("app", "on_boarding_local_network_permission_message", 26515, 320, 25891, 316)

/**
 * chooseFolder reads from "resources", while changeFolder below reads the "app" key edit_dir.
 */
val app.resources.AppStrings.chooseFolder: StringResource get() = packedString("resources", "choose_folder", 637, 37, 649, 41)

val app.resources.AppStrings.changeFolder: StringResource get() = packedString("app", "edit_dir", 8841, 36, 8713, 36)

val app.resources.AppStrings.openFolder: StringResource get() = packedString("resources", "open_folder", 3722, 35, 3758, 35)

val app.resources.AppStrings.folderTitle: StringResource get() = packedString("resources", "folder_title", 1670, 44, 1698, 44)

/**
 * The missing and selected folder messages are separate keys, so each state shows its own text.
 */
val app.resources.AppStrings.folderMissingMessage: StringResource get() = packedString("resources", "folder_missing_message", 1507, 78, 1531, 78)

val app.resources.AppStrings.folderSelectedMessage: StringResource get() = packedString("resources", "folder_selected_message", 1586, 83, 1610, 87)

val app.resources.AppStrings.onBoardingProductionFilePath: StringResource get() = packedString("app", "on_boarding_production_file_path", 28108, 72, 27484, 68)

/**
 * onBoardingLoginButton reads from "resources", while the other onBoardingLogin accessors read
 * from "app".
 */
val app.resources.AppStrings.onBoardingLoginButton: StringResource get() = packedString("resources", "on_boarding_login_button", 3677, 44, 3717, 40)

val app.resources.AppStrings.locationStatus: StringResource get() = packedString("resources", "location_status", 2569, 43, 2617, 43)

val app.resources.AppStrings.onBoardingLoginTitle: StringResource get() = packedString("app", "on_boarding_login_title", 27794, 47, 27146, 39)

val app.resources.AppStrings.onBoardingLoginMessage: StringResource get() = packedString("app", "on_boarding_login_message", 27608, 185, 26972, 173)

val app.resources.AppStrings.onBoardingLoginAction: StringResource get() = packedString("app", "on_boarding_login_action", 27559, 48, 26931, 40)

val app.resources.AppStrings.onBoardingLocationAccuracyTitle: StringResource get() = packedString("app", "on_boarding_location_accuracy_title", 27045, 71, 26413, 67)

val app.resources.AppStrings.onBoardingLocationAccuracyDescription: StringResource get() = packedString("app", "on_boarding_location_accuracy_description", 26911, 133, 26287, 125)

val app.resources.AppStrings.onBoardingLocationServiceTitle: StringResource get() = packedString("app", "on_boarding_location_service_title", 27492, 66, 26864, 66)

val app.resources.AppStrings.onBoardingLocationServiceDescription: StringResource get() = packedString("app", "on_boarding_location_service_description", 27367, 124, 26747, 116)

val app.resources.AppStrings.onBoardingInternetAccessTitle: StringResource get() = packedString("app", "on_boarding_internet_access_title", 26283, 65, 25659, 61)

val app.resources.AppStrings.onBoardingInternetAccessDescription: StringResource get() = packedString("app", "on_boarding_internet_access_description", 26163, 119, 25555, 103)

val app.resources.AppStrings.labelText: StringResource get() = packedString("resources", "label_text", 2446, 34, 2490, 34)

/**
 * These are top-level functions, not extensions: callers pass an app.resources.Strings or a
 * ResourceEnvironment, as in getWorkOrderAdmin(strings).
 */
fun getWorkOrderAdmin(strings: app.resources.Strings): StringResource = packedString("app", "work_order_admin", 39660, 60, 38716, 52)

fun getWorkOrderAcceptAlreadySigned(strings: app.resources.Strings): StringResource = packedString("app", "work_order_accept_already_signed", 39187, 64, 38255, 60)

fun getWorkOrderAcceptHarvester(strings: app.resources.Strings): StringResource = packedString("app", "work_order_accept_harvester", 39316, 67, 38380, 63)

fun getWorkOrderAcceptForwarder(strings: app.resources.Strings): StringResource = packedString("app", "work_order_accept_forwarder", 39252, 63, 38316, 63)

/**
 * getFileNotDownloaded's entries differ in size, 71 against 55.
 */
fun getFileNotDownloaded(strings: app.resources.Strings): StringResource = packedString("app", "file_not_downloaded", 11388, 71, 11208, 55)

/**
 * getSignContent is the only accessor in this group that reads from "resources"; the work-order
 * ones around it read from "app".
 */
fun getSignContent(strings: app.resources.Strings): StringResource = packedString("resources", "sign_content", 5024, 88, 5036, 96)

fun getWorkOrderDisabledForAdmin(strings: app.resources.Strings): StringResource = packedString("app", "work_order_disabled_for_admin", 39721, 69, 38769, 61)

/**
 * The volume and forwarded history accessors from here to getForwardedHistoryStale all read "app"
 * keys.
 */
fun getVolumeHistoryReportCount(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "volume_history_report_count", 34326, 55, 33678, 51)

fun getVolumeHistoryUnknownUser(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "volume_history_unknown_user", 34382, 55, 33730, 51)

fun getForwardedHistoryTotalVolume(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "forwarded_history_total_volume", 13430, 54, 13174, 54)

fun getForwardedHistoryTime(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "forwarded_history_time", 13387, 42, 13135, 38)

fun getVolumeHistoryUser(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "volume_history_user", 34438, 35, 33782, 35)

/**
 * The source accessors come in three keys: forwarded_history_source_map,
 * forwarded_history_source_other and forwarded_history_source.
 */
fun getForwardedHistorySourceMap(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "forwarded_history_source_map", 13025, 44, 12789, 40)

fun getForwardedHistorySourceOther(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "forwarded_history_source_other", 13070, 62, 12830, 58)

fun getForwardedHistorySource(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "forwarded_history_source", 13133, 40, 12889, 40)

fun getForwardedHistoryPickup(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "forwarded_history_pickup", 12980, 44, 12736, 52)

fun getForwardedHistoryStems(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "forwarded_history_stems", 13335, 51, 13083, 51)

fun getForwardedHistoryLogs(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "forwarded_history_logs", 12929, 50, 12685, 50)

fun getForwardedHistoryStatus(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "forwarded_history_status", 13294, 40, 13042, 40)

/**
 * getForwardedHistoryStale has the largest entries of this group, 119 and 111.
 */
fun getForwardedHistoryStale(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "forwarded_history_stale", 13174, 119, 12930, 111)

/**
 * The Key functions take a KeyLocale. titleKey reads data_title and subtitleKey reads
 * delete_data_title.
 */
fun titleKey(locale: KeyLocale): StringResource = packedString("resources", "data_title", 1040, 42, 1064, 46)

fun subtitleKey(locale: KeyLocale): StringResource = packedString("resources", "delete_data_title", 1211, 49, 1231, 49)

/**
 * deleteLabelKey reads delete_data_detail, the detail text under the delete title.
 */
fun deleteLabelKey(locale: KeyLocale): StringResource = packedString("resources", "delete_data_detail", 1116, 94, 1144, 86)

/**
 * shareLabelKey and shareDetailKey read share_logs_title and share_logs_detail.
 */
fun shareLabelKey(locale: KeyLocale): StringResource = packedString("resources", "share_logs_title", 4979, 44, 4991, 44)

fun shareDetailKey(locale: KeyLocale): StringResource = packedString("resources", "share_logs_detail", 4901, 77, 4913, 77)

/**
 * removeLabelKey reads remove_map_cache_title and exportDetailKey reads remove_map_cache_detail,
 * so exportDetailKey's name does not follow its key.
 */
fun removeLabelKey(locale: KeyLocale): StringResource = packedString("resources", "remove_map_cache_title", 4525, 54, 4565, 54)

fun exportDetailKey(locale: KeyLocale): StringResource = packedString("resources", "remove_map_cache_detail", 4453, 71, 4493, 71)

/**
 * A single token object: key and INSTANCE both return the object itself, so KeyLocale,
 * KeyLocale.key and KeyLocale.INSTANCE are the same value.
 */
object KeyLocale {
    val key: KeyLocale get() = this
    val INSTANCE: KeyLocale get() = this
}

/**
 * AppStringsPart2 and AppStringsPart3 split the location-rate accessors between them:
 * getLocationRateTitle and getLocationRateNormal sit in Part3 with the no-go-zone ones, not here.
 */
object AppStringsPart2 {
    fun getLastUpload(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "last_upload", 20031, 47, 19663, 39)

    fun getLocationRateDescription(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "location_rate_description", 20670, 169, 20270, 169)

    fun getLocationRateLow(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "location_rate_low", 20840, 29, 20440, 29)

    fun getLocationRateMinimum(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "location_rate_minimum", 20870, 41, 20470, 41)
}

object AppStringsPart3 {
    fun getLocationRateTitle(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "location_rate_title", 20949, 71, 20549, 55)

    fun getLocationRateNormal(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "location_rate_normal", 20912, 36, 20512, 36)

    /**
     * The no-go-zone title, description, sound and snooze texts are four separate "app" keys.
     */
    fun getNoGoZones(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "no_go_zones", 25182, 43, 24614, 35)

    fun getNoGoZonesDescription(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "no_go_zones_description", 24763, 95, 24191, 103)

    fun getNoGoZonesSound(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "no_go_zones_sound", 25112, 69, 24556, 57)

    fun getNoGoZonesSnooze(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "no_go_zones_snooze", 25037, 74, 24485, 70)
}

/**
 * Token object like KeyLocale: instance returns Drawables itself.
 */
object Drawables {
    val instance: Drawables get() = this
}

object DrawableAccessors {
    /**
     * getActionIcon takes a Drawables token and loads ic_action.xml from "resources".
     */
    fun getActionIcon(drawables: Drawables): DrawableResource = packedDrawable("resources", "ic_action.xml")
}

/** The production report's text when the drawn area has no production. */
object ExportKeys {
    /**
     * Delegates to Res.string.summary_empty, so the export text and the summary's empty text are
     * one entry.
     */
    fun keyFor(locale: KeyLocale): StringResource = Res.string.summary_empty
}

/**
 * map_production_report is its own entry, separate from summary_empty.
 */
val Res.string.map_production_report: StringResource get() = packedString("resources", "map_production_report", 3207, 53, 3247, 53)

object ShareKeys {
    // This textRef reads remaining_tasks_list; ResourceStrings.textRef further down reads a
    // different key.
    fun textRef(locale: KeyLocale): StringResource = packedString("resources", "remaining_tasks_list", 4396, 56, 4444, 48)
}

object GeneralStrings {
    /**
     * Alias of AppStrings.onBoardingLocationPermissionMessage, so it yields the same entry as the
     * onboarding location permission message.
     */
    fun foregroundLocationDescription(env: app.resources.ResourceEnvironment): StringResource = app.resources.AppStrings.onBoardingLocationPermissionMessage

    /**
     * wifiTitle and wifiDescription read wifi_title and wifi_description from "resources".
     */
    fun wifiTitle(env: app.resources.ResourceEnvironment): StringResource = packedString("resources", "wifi_title", 5805, 34, 5829, 34)

    fun wifiDescription(env: app.resources.ResourceEnvironment): StringResource = packedString("resources", "wifi_description", 5724, 80, 5748, 80)
}

object Labels {
    /**
     * The Labels functions take this file's ResourceStrings object as their argument.
     */
    fun getCopyDescription(strings: ResourceStrings): StringResource = packedString("resources", "copy_description", 795, 64, 815, 56)

    fun getNamesFormat(strings: ResourceStrings): StringResource = packedString("resources", "names_format", 3410, 36, 3458, 36)
}

/**
 * Has no members; it is the receiver for the extension properties that follow.
 */
object ResourceKeys

/**
 * vsysIdDescription reads the "app" key vsysid_settings_login_description, with sizes 169 and 137.
 */
val ResourceKeys.vsysIdDescription: StringResource get() = packedString("app", "vsysid_settings_login_description", 37409, 169, 36601, 137)

val ResourceKeys.dataProcessorAgreementTitle: StringResource get() = packedString("resources", "data_processor_agreement_title", 973, 66, 993, 70)

val ResourceKeys.dataProcessorAgreementDescription: StringResource get() = packedString("resources", "data_processor_agreement_description", 860, 112, 872, 120)

/**
 * The share-position accessors read enable_share_position_with_planner and its _description key
 * from "app".
 */
val ResourceKeys.sharePositionWithPlannerTitle: StringResource get() = packedString("app", "enable_share_position_with_planner", 9352, 82, 9216, 78)

val ResourceKeys.sharePositionWithPlannerDescription: StringResource get() = packedString("app", "enable_share_position_with_planner_description", 9213, 138, 9069, 146)

val ResourceKeys.settingsTitle: StringResource get() = packedString("resources", "settings_title", 4858, 42, 4870, 42)

/**
 * Implements app.resources.ResourceEnvironment, so it can be passed wherever these accessors take
 * an env; it also carries two accessors of its own.
 */
object ResourceStrings : app.resources.ResourceEnvironment {
    // textRef reads client_org_number and altTextRef reads client_none.
    fun textRef(env: app.resources.ResourceEnvironment): StringResource = packedString("resources", "client_org_number", 719, 41, 735, 45)

    fun altTextRef(env: app.resources.ResourceEnvironment): StringResource = packedString("resources", "client_none", 675, 43, 691, 43)
}

/**
 * These functions take this file's Strings object. volumesAndPriceLabel, volumesLabel and
 * priceLabel each read their own key.
 */
object StringLookup {
    fun volumesAndPriceLabel(strings: Strings): StringResource = packedString("resources", "volumes_and_price_label", 5642, 51, 5658, 55)

    fun volumesLabel(strings: Strings): StringResource = packedString("resources", "volumes_label", 5694, 29, 5714, 33)

    fun priceLabel(strings: Strings): StringResource = packedString("resources", "price_label", 4057, 27, 4093, 27)
}

/**
 * Has no members; it is the receiver for goInitFailed.
 */
object StringRes

/**
 * goInitFailed reads the "app" key go_init_failed.
 */
val StringRes.goInitFailed: StringResource get() = packedString("app", "go_init_failed", 18147, 86, 17887, 82)
