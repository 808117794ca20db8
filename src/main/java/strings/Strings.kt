/*
 * Declares typed handles to the strings of package strings as extension properties on Res.string,
 * CommonStrings, JobIdentifier and app.resources.Strings. Each getter calls packedString with
 * module, key and two (offset, size) pairs every time it is read. Most entries read from the
 * strings module, while machineLocationShort, forwardedLoadSelectedCount and keyFiguresItem read
 * from the app module's file.
 */
package strings

import app.resources.packedString
import org.jetbrains.compose.resources.StringResource

// Compose resources of package strings. A string points at its (offset, size) entry in
// composeResources/strings/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/strings/drawable/.

object Res {
    /**
     * Empty receivers; Res.string holds the snake_case keys, and Res.drawable has no entries in
     * this file.
     */
    object string
    object drawable
}

/**
 * Entries lie in key order, each offset being the previous offset plus its size plus one: after
 * entry_label, 330 + 31 + 1 = 362 in the first pair and 314 + 27 + 1 = 342 in the second.
 */
val Res.string.entry_title: StringResource get() = packedString("strings", "entry_title", 362, 47, 342, 39)

val Res.string.entry_label: StringResource get() = packedString("strings", "entry_label", 330, 31, 314, 27)

val Res.string.entry_format: StringResource get() = packedString("strings", "entry_format", 289, 40, 277, 36)

val Res.string.job_title: StringResource get() = packedString("strings", "job_title", 1093, 25, 1077, 21)

val Res.string.job_subtitle: StringResource get() = packedString("strings", "job_subtitle", 1028, 64, 1024, 52)

val Res.string.ready_for_startup: StringResource get() = packedString("strings", "ready_for_startup", 1567, 49, 1535, 49)

/**
 * The second pair can lie after the first (627 against 623) or before it (job_title: 1077 against
 * 1093), since the two files hold texts of different sizes.
 */
val Res.string.everything_produced: StringResource get() = packedString("strings", "everything_produced", 623, 47, 627, 55)

val Res.string.everything_delivered_to_road: StringResource get() = packedString("strings", "everything_delivered_to_road", 468, 60, 444, 76)

val Res.string.everything_produced_and_delivered_to_road: StringResource get() = packedString("strings", "everything_produced_and_delivered_to_road", 529, 93, 521, 105)

val Res.string.order_title: StringResource get() = packedString("strings", "order_title", 1292, 27, 1256, 27)

val Res.string.order_subtitle: StringResource get() = packedString("strings", "order_subtitle", 1225, 66, 1201, 54)

/**
 * CommonStrings, JobIdentifier and app.resources.Strings are further receivers; they change only
 * the name callers use, not the file a handle reads from.
 */
object CommonStrings

val CommonStrings.savedCredential: StringResource get() = packedString("strings", "saved_credential", 1617, 48, 1585, 40)

val CommonStrings.hintText: StringResource get() = packedString("strings", "hint_text", 891, 81, 895, 77)

/**
 * Points into the app module's file, whose offsets (34194, 33542) run far past this package's,
 * which end near 1956.
 */
val CommonStrings.machineLocationShort: StringResource get() = packedString("app", "using_machine_location_short", 34194, 64, 33542, 64)

val CommonStrings.forwardedLoadSelectedCount: StringResource get() = packedString("app", "forwarded_load_selected_count", 16432, 65, 16176, 73)

object JobIdentifier

/**
 * Starts at 973 in both pairs because hint_text ends there in both files: 891 + 81 + 1 and 895 +
 * 77 + 1.
 */
val JobIdentifier.jobFeaturesTitle: StringResource get() = packedString("strings", "job_features_title", 973, 54, 973, 50)

/**
 * First key in order, so it starts at 10 in both pairs; 10 + 57 + 1 = 68 is where
 * caution_manual_entry starts.
 */
val JobIdentifier.addMapFeatureTitle: StringResource get() = packedString("strings", "add_map_feature_title", 10, 57, 10, 49)

val app.resources.Strings.forwardedVolumesTitle: StringResource get() = packedString("strings", "forwarded_volumes_title", 755, 55, 763, 55)

val app.resources.Strings.producedVolumesTitle: StringResource get() = packedString("strings", "produced_volumes_title", 1387, 50, 1347, 54)

val app.resources.Strings.cautionManualEntry: StringResource get() = packedString("strings", "caution_manual_entry", 68, 108, 60, 112)

val app.resources.Strings.cautionNoManualEntry: StringResource get() = packedString("strings", "caution_no_manual_entry", 177, 111, 173, 103)

val app.resources.Strings.errorVolumes: StringResource get() = packedString("strings", "error_volumes", 410, 57, 382, 61)

val app.resources.Strings.summaryTitleWithLoads: StringResource get() = packedString("strings", "summary_title_with_loads", 1842, 56, 1806, 52)

val app.resources.Strings.summaryTitleNoManualEntry: StringResource get() = packedString("strings", "summary_title_no_manual_entry", 1780, 61, 1744, 61)

val app.resources.Strings.summaryTitle: StringResource get() = packedString("strings", "summary_title", 1899, 57, 1859, 53)

val app.resources.Strings.producedSummaryTitle: StringResource get() = packedString("strings", "produced_summary_title", 1320, 66, 1284, 62)

val app.resources.Strings.manualEntryItem: StringResource get() = packedString("strings", "manual_entry_item", 1175, 49, 1155, 45)

val app.resources.Strings.productionFileItem: StringResource get() = packedString("strings", "production_file_item", 1514, 52, 1478, 56)

val app.resources.Strings.statusComplete: StringResource get() = packedString("strings", "status_complete", 1666, 55, 1626, 55)

val app.resources.Strings.statusIncomplete: StringResource get() = packedString("strings", "status_incomplete", 1722, 57, 1682, 61)

/**
 * Reads app key_figures at the same offsets and sizes as SharedStrings.keyFiguresText in package
 * sharedstrings, so both names give the same text.
 */
val app.resources.Strings.keyFiguresItem: StringResource get() = packedString("app", "key_figures", 19953, 35, 19585, 35)

val app.resources.Strings.footerText: StringResource get() = packedString("strings", "footer_text", 671, 83, 683, 79)

val app.resources.Strings.productionClosedError: StringResource get() = packedString("strings", "production_closed_error", 1438, 75, 1402, 75)

val app.resources.Strings.forwardingClosedError: StringResource get() = packedString("strings", "forwarding_closed_error", 811, 79, 819, 75)

/**
 * line_prefix and lines_title sit between job_title and manual_entry_item: 1093 + 25 + 1 = 1119,
 * 1119 + 27 + 1 = 1147, and 1147 + 27 + 1 = 1175.
 */
val app.resources.Strings.linePrefix: StringResource get() = packedString("strings", "line_prefix", 1119, 27, 1099, 27)

val app.resources.Strings.linesTitle: StringResource get() = packedString("strings", "lines_title", 1147, 27, 1127, 27)
