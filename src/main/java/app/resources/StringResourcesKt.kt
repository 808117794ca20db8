/*
 * Declares one StringResource per string key, each pairing a Norwegian (nb) item with an
 * unqualified item so Compose resource lookups can read only that string's slice of a packed .cvr
 * file. Each property builds its StringResource on first access and then returns the cached
 * object, because that is what lazy does. The delegate belongs to the top-level property, so every
 * Res.string receiver gets the same instance. At lookup the library picks the item whose
 * qualifiers match the current locale, and the item with no qualifiers serves every other locale.
 * The file-wide opt-in lets every declaration below call the internal-API constructors.
 */
@file:OptIn(InternalResourceApi::class)

package app.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Each entry points at its byte range in the Norwegian (nb) and in the default .cvr string file.
// The private entries are built but never read.

private val Res.string.day_ago: StringResource by lazy { StringResource("string:day_ago", "day_ago", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 6707L, 39L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 6603L, 31L))) }

/**
 * Starts at nb byte 6747, one past day_ago's end (6707 + 39 = 6746); the default file keeps the
 * same one-byte gap (6603 + 31 = 6634, then 6635).
 */
private val Res.string.days_ago: StringResource by lazy { StringResource("string:days_ago", "days_ago", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 6747L, 40L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 6635L, 32L))) }

/**
 * nb minus default offset is 6788 − 6668 = 120, up from 112 at days_ago because that text is 8
 * bytes longer in nb (40 vs 32); offsets cannot be copied between the two items.
 */
val Res.string.deactivate_job: StringResource by lazy { StringResource("string:deactivate_job", "deactivate_job", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 6788L, 42L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 6668L, 38L))) }

/**
 * Equal lengths (38 and 38) leave the offset gap unchanged, so delete_downloaded_update still sits
 * 124 bytes later in nb (6870 − 6746).
 */
private val Res.string.delete_box: StringResource by lazy { StringResource("string:delete_box", "delete_box", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 6831L, 38L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 6707L, 38L))) }

/**
 * The nb text is 4 bytes longer (68 vs 64), raising the nb-to-default gap to 128 at delete_job
 * (6939 − 6811).
 */
private val Res.string.delete_downloaded_update: StringResource by lazy { StringResource("string:delete_downloaded_update", "delete_downloaded_update", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 6870L, 68L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 6746L, 64L))) }

/**
 * The first argument is the key with a "string:" prefix and the second is the bare key; renaming a
 * key means changing both strings.
 */
val Res.string.delete_job: StringResource by lazy { StringResource("string:delete_job", "delete_job", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 6939L, 38L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 6811L, 34L))) }

/**
 * Any locale other than nb reads default bytes 6846 to 6885 (6846 + 40 = 6886 is the first byte
 * past the end).
 */
val Res.string.deleting: StringResource by lazy { StringResource("string:deleting", "deleting", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 6978L, 44L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 6846L, 40L))) }

/**
 * Both texts are 32 bytes, yet the offsets still differ by 136 (7023 − 6887), so equal lengths do
 * not mean equal positions.
 */
val Res.string.delta_volume: StringResource by lazy { StringResource("string:delta_volume", "delta_volume", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 7023L, 32L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 6887L, 32L))) }

/**
 * Storage order matches declaration order here: 7056 = 7023 + 32 + 1.
 */
val Res.string.developer_menu_schema_engine: StringResource by lazy { StringResource("string:developer_menu_schema_engine", "developer_menu_schema_engine", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 7056L, 60L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 6920L, 60L))) }

/**
 * This text ends at nb byte 7180; the next stored entry is harvester_and_forwarder at 7182, not
 * the harvester key declared below.
 */
val Res.string.deviation_accepted_forwarder: StringResource by lazy { StringResource("string:deviation_accepted_forwarder", "deviation_accepted_forwarder", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 7117L, 64L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 6981L, 64L))) }

/**
 * Stored after the longer key it prefixes: 7281 = 7182 + 98 + 1. The nb text is 4 bytes longer (68
 * vs 64).
 */
val Res.string.deviation_accepted_harvester: StringResource by lazy { StringResource("string:deviation_accepted_harvester", "deviation_accepted_harvester", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 7281L, 68L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 7145L, 64L))) }

/**
 * Declared after deviation_accepted_harvester but stored before it in both files: 7046 + 98 =
 * 7144, one below that key's default offset 7145.
 */
val Res.string.deviation_accepted_harvester_and_forwarder: StringResource by lazy { StringResource("string:deviation_accepted_harvester_and_forwarder", "deviation_accepted_harvester_and_forwarder", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 7182L, 98L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 7046L, 98L))) }

/**
 * Back in step with declaration order: 7350 = 7281 + 68 + 1.
 */
val Res.string.deviation_not_accepted: StringResource by lazy { StringResource("string:deviation_not_accepted", "deviation_not_accepted", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 7350L, 46L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 7210L, 46L))) }

/**
 * Here the default text is longer (131 vs 127), so the gap shrinks from 140 to 136 at
 * deviation_set_all_produced (7525 − 7389).
 */
val Res.string.deviation_set_all_forwarder: StringResource by lazy { StringResource("string:deviation_set_all_forwarder", "deviation_set_all_forwarder", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 7397L, 127L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 7257L, 131L))) }

/**
 * The default text is again 4 bytes longer (130 vs 126), giving a gap of 132 at
 * waiting_for_forwarder (7652 − 7520).
 */
val Res.string.deviation_set_all_produced: StringResource by lazy { StringResource("string:deviation_set_all_produced", "deviation_set_all_produced", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 7525L, 126L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 7389L, 130L))) }

/**
 * Both texts are 87 bytes, and the next entry follows directly: 7652 + 87 + 1 = 7740.
 */
val Res.string.deviation_waiting_for_forwarder: StringResource by lazy { StringResource("string:deviation_waiting_for_forwarder", "deviation_waiting_for_forwarder", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 7652L, 87L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 7520L, 87L))) }

/**
 * The nb text ends at 7827 (7740 + 87), and devices_many_users starts at 7828.
 */
val Res.string.deviation_waiting_for_harvester: StringResource by lazy { StringResource("string:deviation_waiting_for_harvester", "deviation_waiting_for_harvester", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 7740L, 87L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 7608L, 87L))) }

/**
 * The default text is 8 bytes longer (78 vs 70), dropping the gap to 124 at documentation (7899 −
 * 7775).
 */
val Res.string.devices_many_users: StringResource by lazy { StringResource("string:devices_many_users", "devices_many_users", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 7828L, 70L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 7696L, 78L))) }

/**
 * The lazy initializer runs at most once even when several threads read the property together,
 * because by lazy defaults to synchronized mode.
 */
val Res.string.documentation: StringResource by lazy { StringResource("string:documentation", "documentation", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 7899L, 41L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 7775L, 41L))) }

/**
 * The default text is 4 bytes longer (63 vs 59), leaving a gap of 120 at download_failed (8001 −
 * 7881).
 */
val Res.string.downgrade_not_available: StringResource by lazy { StringResource("string:downgrade_not_available", "downgrade_not_available", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 7941L, 59L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 7817L, 63L))) }

/**
 * Private keeps this property visible only in this file. The nb text is 4 bytes longer (47 vs 43),
 * restoring a gap of 124 (8049 − 7925).
 */
private val Res.string.download_failed: StringResource by lazy { StringResource("string:download_failed", "download_failed", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 8001L, 47L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 7881L, 43L))) }

/**
 * The nb text is 12 bytes longer (72 vs 60), widening the gap to 136 at download_map_status_error
 * (8122 − 7986).
 */
val Res.string.download_map_for_offline: StringResource by lazy { StringResource("string:download_map_for_offline", "download_map_for_offline", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 8049L, 72L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 7925L, 60L))) }

/**
 * Stored after its _error variant: 8180 = 8122 + 57 + 1, and 8044 = 7986 + 57 + 1.
 */
val Res.string.download_map_status: StringResource by lazy { StringResource("string:download_map_status", "download_map_status", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 8180L, 35L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 8044L, 35L))) }

/**
 * Declared after download_map_status, yet both of its offsets (8122 and 7986) are lower.
 */
val Res.string.download_map_status_error: StringResource by lazy { StringResource("string:download_map_status_error", "download_map_status_error", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 8122L, 57L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 7986L, 57L))) }

/**
 * Follows directly in nb: 8216 = 8180 + 35 + 1. The nb text is 69 bytes and the default text 65.
 */
private val Res.string.download_update_first: StringResource by lazy { StringResource("string:download_update_first", "download_update_first", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 8216L, 69L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 8080L, 65L))) }

/**
 * The nb text is 8 bytes longer (62 vs 54), giving a gap of 148 at the checksum entry (8349 −
 * 8201).
 */
private val Res.string.download_update_step_title: StringResource by lazy { StringResource("string:download_update_step_title", "download_update_step_title", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 8286L, 62L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 8146L, 54L))) }

/**
 * Both texts are 103 bytes; the next nb entry starts at 8453 = 8349 + 103 + 1.
 */
private val Res.string.downloaded_update_checksum_mismatch: StringResource by lazy { StringResource("string:downloaded_update_checksum_mismatch", "downloaded_update_checksum_mismatch", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 8349L, 103L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 8201L, 103L))) }

/**
 * The default text is 8 bytes longer (133 vs 125), dropping the gap to 140 at redownloading (8579
 * − 8439).
 */
private val Res.string.downloaded_update_corrupt_deleted: StringResource by lazy { StringResource("string:downloaded_update_corrupt_deleted", "downloaded_update_corrupt_deleted", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 8453L, 125L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 8305L, 133L))) }

/**
 * The default text is 12 bytes longer (119 vs 107), leaving a gap of 128 at downloaded_v (8687 −
 * 8559).
 */
private val Res.string.downloaded_update_corrupt_redownloading: StringResource by lazy { StringResource("string:downloaded_update_corrupt_redownloading", "downloaded_update_corrupt_redownloading", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 8579L, 107L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 8439L, 119L))) }

/**
 * The default text is 4 bytes longer (44 vs 40), giving a gap of 124 (8728 − 8604).
 */
private val Res.string.downloaded_v: StringResource by lazy { StringResource("string:downloaded_v", "downloaded_v", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 8687L, 40L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 8559L, 44L))) }

/**
 * The nb text is 8 bytes longer (62 vs 54), giving a gap of 132 at edit_consultation (8791 −
 * 8659).
 */
private val Res.string.downloading_update: StringResource by lazy { StringResource("string:downloading_update", "downloading_update", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 8728L, 62L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 8604L, 54L))) }

/**
 * The default text is 4 bytes longer (53 vs 49), giving a gap of 128 at edit_dir (8841 − 8713).
 */
val Res.string.edit_consultation: StringResource by lazy { StringResource("string:edit_consultation", "edit_consultation", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 8791L, 49L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 8659L, 53L))) }

/**
 * The initializer only passes the path, offset and size along as values; the gap to default stays
 * 128 because both texts are 36 bytes.
 */
val Res.string.edit_dir: StringResource by lazy { StringResource("string:edit_dir", "edit_dir", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 8841L, 36L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 8713L, 36L))) }

/**
 * Both texts are 42 bytes; 8878 + 42 + 1 = 8921, where enable_auto_sync_map_description begins.
 */
val Res.string.email_username: StringResource by lazy { StringResource("string:email_username", "email_username", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 8878L, 42L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 8750L, 42L))) }

/**
 * Stored after its _description key in both files: 9030 = 8921 + 108 + 1, and 8898 = 8793 + 104 +
 * 1.
 */
val Res.string.enable_auto_sync_map: StringResource by lazy { StringResource("string:enable_auto_sync_map", "enable_auto_sync_map", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 9030L, 72L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 8898L, 68L))) }

/**
 * The nb text is 4 bytes longer (108 vs 104), moving the gap from 128 to 132.
 */
val Res.string.enable_auto_sync_map_description: StringResource by lazy { StringResource("string:enable_auto_sync_map_description", "enable_auto_sync_map_description", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 8921L, 108L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 8793L, 104L))) }

/**
 * Stored last of the three share_position keys: 9435 = 9352 + 82 + 1.
 */
val Res.string.enable_share_position: StringResource by lazy { StringResource("string:enable_share_position", "enable_share_position", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 9435L, 65L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 9295L, 69L))) }

/**
 * Stored first of the share_position keys, at nb 9103 to 9211. The nb text is 8 bytes longer than
 * the default text (109 vs 101).
 */
val Res.string.enable_share_position_description: StringResource by lazy { StringResource("string:enable_share_position_description", "enable_share_position_description", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 9103L, 109L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 8967L, 101L))) }

/**
 * Stored after its _description key: 9352 = 9213 + 138 + 1.
 */
val Res.string.enable_share_position_with_planner: StringResource by lazy { StringResource("string:enable_share_position_with_planner", "enable_share_position_with_planner", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 9352L, 82L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 9216L, 78L))) }

/**
 * The default text is 8 bytes longer (146 vs 138), cutting the gap from 144 to 136 at with_planner
 * (9352 − 9216).
 */
val Res.string.enable_share_position_with_planner_description: StringResource by lazy { StringResource("string:enable_share_position_with_planner_description", "enable_share_position_with_planner_description", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 9213L, 138L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 9069L, 146L))) }

/**
 * Stored after its _description key: 9614 = 9501 + 112 + 1.
 */
private val Res.string.enable_smoothing: StringResource by lazy { StringResource("string:enable_smoothing", "enable_smoothing", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 9614L, 60L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 9486L, 64L))) }

/**
 * The default text is 8 bytes longer (120 vs 112), leaving a gap of 128 (9614 − 9486).
 */
private val Res.string.enable_smoothing_description: StringResource by lazy { StringResource("string:enable_smoothing_description", "enable_smoothing_description", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 9501L, 112L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 9365L, 120L))) }

/**
 * Stored after the _failed and _success keys: 9794 = 9742 + 51 + 1.
 */
val Res.string.enable_sync_now: StringResource by lazy { StringResource("string:enable_sync_now", "enable_sync_now", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 9794L, 51L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 9666L, 51L))) }

/**
 * Stored first of the three sync_now keys, at nb 9675 and default 9551.
 */
val Res.string.enable_sync_now_failed: StringResource by lazy { StringResource("string:enable_sync_now_failed", "enable_sync_now_failed", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 9675L, 66L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 9551L, 62L))) }

/**
 * Follows _failed directly: 9742 = 9675 + 66 + 1.
 */
val Res.string.enable_sync_now_success: StringResource by lazy { StringResource("string:enable_sync_now_success", "enable_sync_now_success", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 9742L, 51L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 9614L, 51L))) }

/**
 * Both texts are 60 bytes; the gap is 128 (9846 − 9718).
 */
val Res.string.expected_completion_date: StringResource by lazy { StringResource("string:expected_completion_date", "expected_completion_date", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 9846L, 60L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 9718L, 60L))) }

/**
 * The nb text is 8 bytes longer (42 vs 34), widening the gap to 136 at failed_to_copy_file (9950 −
 * 9814).
 */
val Res.string.export_job: StringResource by lazy { StringResource("string:export_job", "export_job", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 9907L, 42L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 9779L, 34L))) }

/**
 * The nb text is 4 bytes longer (59 vs 55), giving a gap of 140 (10010 − 9870).
 */
private val Res.string.failed_to_copy_file: StringResource by lazy { StringResource("string:failed_to_copy_file", "failed_to_copy_file", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 9950L, 59L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 9814L, 55L))) }

/**
 * Both texts are 86 bytes; 10097 = 10010 + 86 + 1.
 */
val Res.string.failed_to_save_org_not_created: StringResource by lazy { StringResource("string:failed_to_save_org_not_created", "failed_to_save_org_not_created", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 10010L, 86L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 9870L, 86L))) }

/**
 * The nb text is 8 bytes longer (63 vs 55), giving a gap of 148 at feltboks_added (10161 − 10013).
 */
val Res.string.failed_to_set_value: StringResource by lazy { StringResource("string:failed_to_set_value", "failed_to_set_value", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 10097L, 63L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 9957L, 55L))) }

/**
 * Declared first among the feltboks keys but stored after all of them: 11002 = 10906 + 95 + 1.
 */
private val Res.string.feltboks: StringResource by lazy { StringResource("string:feltboks", "feltboks", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 11002L, 28L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 10830L, 28L))) }

/**
 * The first stored feltboks entry, at nb 10161; it is 102 bytes in both files.
 */
private val Res.string.feltboks_added: StringResource by lazy { StringResource("string:feltboks_added", "feltboks_added", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 10161L, 102L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 10013L, 102L))) }

/**
 * Follows directly: 10264 = 10161 + 102 + 1. Both texts are 73 bytes.
 */
private val Res.string.feltboks_auto_connect: StringResource by lazy { StringResource("string:feltboks_auto_connect", "feltboks_auto_connect", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 10264L, 73L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 10116L, 73L))) }

/**
 * The default text is 4 bytes longer (71 vs 67), dropping the gap to 144 (10406 − 10262).
 */
private val Res.string.feltboks_files_getting_file: StringResource by lazy { StringResource("string:feltboks_files_getting_file", "feltboks_files_getting_file", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 10338L, 67L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 10190L, 71L))) }

/**
 * Ends at 10457; the next stored entry is the _failed variant at 10458, not the plain skogdata
 * key.
 */
private val Res.string.feltboks_files_opening_file: StringResource by lazy { StringResource("string:feltboks_files_opening_file", "feltboks_files_opening_file", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 10406L, 51L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 10262L, 51L))) }

/**
 * Stored after its _failed variant: 10558 = 10458 + 99 + 1. The default text is 8 bytes longer,
 * leaving a gap of 136 at feltboks_label.
 */
private val Res.string.feltboks_files_sending_file_skogdata: StringResource by lazy { StringResource("string:feltboks_files_sending_file_skogdata", "feltboks_files_sending_file_skogdata", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 10558L, 72L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 10414L, 80L))) }

/**
 * Declared after feltboks_files_sending_file_skogdata but stored before it in both files (10458 vs
 * 10558, and 10314 vs 10414).
 */
private val Res.string.feltboks_files_sending_file_skogdata_failed: StringResource by lazy { StringResource("string:feltboks_files_sending_file_skogdata_failed", "feltboks_files_sending_file_skogdata_failed", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 10458L, 99L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 10314L, 99L))) }

/**
 * Both texts are 34 bytes; the gap stays 136 (10631 − 10495).
 */
private val Res.string.feltboks_label: StringResource by lazy { StringResource("string:feltboks_label", "feltboks_label", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 10631L, 34L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 10495L, 34L))) }

/**
 * The nb text is 12 bytes longer (165 vs 153), widening the gap to 148 at feltboks_up_to_date_v
 * (10832 − 10684).
 */
private val Res.string.feltboks_restarting_reconnect: StringResource by lazy { StringResource("string:feltboks_restarting_reconnect", "feltboks_restarting_reconnect", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 10666L, 165L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 10530L, 153L))) }

/**
 * The nb text is 4 bytes longer (73 vs 69), giving a gap of 152 (10906 − 10754).
 */
private val Res.string.feltboks_up_to_date_v: StringResource by lazy { StringResource("string:feltboks_up_to_date_v", "feltboks_up_to_date_v", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 10832L, 73L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 10684L, 69L))) }

/**
 * The nb text is 20 bytes longer (95 vs 75), the gap jumps to 172 at feltboks (11002 − 10830).
 */
private val Res.string.feltboks_update_available_toast: StringResource by lazy { StringResource("string:feltboks_update_available_toast", "feltboks_update_available_toast", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 10906L, 95L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 10754L, 75L))) }

/**
 * Stored right after feltboks: 11031 = 11002 + 28 + 1. The nb text is 12 bytes longer (152 vs
 * 140), making a gap of 184.
 */
val Res.string.callelor_login_optional_with_virkeshandel: StringResource by lazy { StringResource("string:callelor_login_optional_with_virkeshandel", "callelor_login_optional_with_virkeshandel", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 11031L, 152L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 10859L, 140L))) }

/**
 * The default text is 4 bytes longer (42 vs 38), giving a gap of 180 at fetching_for_query (11223
 * − 11043).
 */
private val Res.string.fetching_files: StringResource by lazy { StringResource("string:fetching_files", "fetching_files", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 11184L, 38L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 11000L, 42L))) }

/**
 * Both texts are 66 bytes; 11290 = 11223 + 66 + 1.
 */
val Res.string.fetching_for_query: StringResource by lazy { StringResource("string:fetching_for_query", "fetching_for_query", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 11223L, 66L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 11043L, 66L))) }

/**
 * Both texts are 55 bytes, so the gap stays 180 (11346 − 11166).
 */
val Res.string.fetching_newest_job: StringResource by lazy { StringResource("string:fetching_newest_job", "fetching_newest_job", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 11290L, 55L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 11110L, 55L))) }

/**
 * Both texts are 41 bytes; the next nb entry starts at 11388 = 11346 + 41 + 1.
 */
val Res.string.file_location: StringResource by lazy { StringResource("string:file_location", "file_location", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 11346L, 41L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 11166L, 41L))) }

/**
 * The nb text is 16 bytes longer (71 vs 55), widening the gap to 196 at file_sent_to_server_error
 * (11460 − 11264).
 */
val Res.string.file_not_downloaded: StringResource by lazy { StringResource("string:file_not_downloaded", "file_not_downloaded", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 11388L, 71L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 11208L, 55L))) }

/**
 * Stored after its _error variant: 11530 = 11460 + 69 + 1. The nb text is 8 bytes longer (55 vs
 * 47), making a gap of 200 at file_sent_try_again.
 */
private val Res.string.file_sent_to_server: StringResource by lazy { StringResource("string:file_sent_to_server", "file_sent_to_server", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 11530L, 55L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 11338L, 47L))) }

/**
 * The default text is 4 bytes longer (73 vs 69), cutting the gap from 196 to 192 (11530 − 11338).
 */
private val Res.string.file_sent_to_server_error: StringResource by lazy { StringResource("string:file_sent_to_server_error", "file_sent_to_server_error", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 11460L, 69L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 11264L, 73L))) }

/**
 * The nb text is 8 bytes longer (63 vs 55), giving a gap of 208 (11650 − 11442).
 */
private val Res.string.file_sent_try_again: StringResource by lazy { StringResource("string:file_sent_try_again", "file_sent_try_again", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 11586L, 63L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 11386L, 55L))) }

/**
 * Both texts are 53 bytes; 11704 = 11650 + 53 + 1.
 */
val Res.string.file_status_no_report: StringResource by lazy { StringResource("string:file_status_no_report", "file_status_no_report", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 11650L, 53L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 11442L, 53L))) }

/**
 * The nb text is 4 bytes longer (31 vs 27), giving a gap of 212 at files (11736 − 11524).
 */
private val Res.string.file_upload: StringResource by lazy { StringResource("string:file_upload", "file_upload", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 11704L, 31L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 11496L, 27L))) }

/**
 * The default text is 4 bytes longer (41 vs 37), giving a gap of 208 at find_job_at (11774 −
 * 11566).
 */
private val Res.string.files: StringResource by lazy { StringResource("string:files", "files", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 11736L, 37L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 11524L, 41L))) }

/**
 * Stored after find_job_at and find_job_from: 11828 = 11798 + 29 + 1, and 11624 = 11590 + 33 + 1.
 */
val Res.string.find_job: StringResource by lazy { StringResource("string:find_job", "find_job", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 11828L, 32L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 11624L, 28L))) }

/**
 * The shortest text here, 23 bytes in both files, at nb 11774 to 11796.
 */
val Res.string.find_job_at: StringResource by lazy { StringResource("string:find_job_at", "find_job_at", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 11774L, 23L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 11566L, 23L))) }

/**
 * The default text is 4 bytes longer (33 vs 29), giving a gap of 204 at find_job (11828 − 11624).
 */
val Res.string.find_job_from: StringResource by lazy { StringResource("string:find_job_from", "find_job_from", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 11798L, 29L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 11590L, 33L))) }

/**
 * The default text is 4 bytes longer (167 vs 163), turning the gap of 208 here into 204 at
 * force_update_info (12025 − 11821).
 */
private val Res.string.firmware_update_warning: StringResource by lazy { StringResource("string:firmware_update_warning", "firmware_update_warning", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 11861L, 163L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 11653L, 167L))) }

/**
 * The nb text is 20 bytes longer (85 vs 65), giving a gap of 224 (12111 − 11887).
 */
private val Res.string.force_update_info: StringResource by lazy { StringResource("string:force_update_info", "force_update_info", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 12025L, 85L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 11821L, 65L))) }

/**
 * The nb text is another 20 bytes longer (88 vs 68), giving a gap of 244 at the forest_fire_alarm
 * entry (12200 − 11956).
 */
val Res.string.force_update_message: StringResource by lazy { StringResource("string:force_update_message", "force_update_message", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 12111L, 88L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 11887L, 68L))) }

/**
 * Stored after the alarm key it prefixes: 12350 = 12200 + 149 + 1, and 12114 = 11956 + 157 + 1.
 */
val Res.string.forest_fire: StringResource by lazy { StringResource("string:forest_fire", "forest_fire", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 12350L, 31L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 12114L, 35L))) }

/**
 * The default text is 8 bytes longer (157 vs 149), giving a gap of 236 at forest_fire (12350 −
 * 12114).
 */
val Res.string.forest_fire_alarm_missing_form_red_danger: StringResource by lazy { StringResource("string:forest_fire_alarm_missing_form_red_danger", "forest_fire_alarm_missing_form_red_danger", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 12200L, 149L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 11956L, 157L))) }

/**
 * Stored after every forgot_password_ key: 12885 = 12835 + 49 + 1.
 */
val Res.string.forgot_password: StringResource by lazy { StringResource("string:forgot_password", "forgot_password", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 12885L, 43L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 12641L, 43L))) }

/**
 * The first stored forgot_password entry, at nb 12382; it is 80 bytes in both files.
 */
val Res.string.forgot_password_helpdesk_message: StringResource by lazy { StringResource("string:forgot_password_helpdesk_message", "forgot_password_helpdesk_message", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 12382L, 80L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 12150L, 80L))) }

/**
 * The default text is 4 bytes longer (74 vs 70), giving a gap of 228 at forgot_password_message
 * (12534 − 12306).
 */
val Res.string.forgot_password_helpdesk_title: StringResource by lazy { StringResource("string:forgot_password_helpdesk_title", "forgot_password_helpdesk_title", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 12463L, 70L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 12231L, 74L))) }

/**
 * The nb text is 12 bytes longer (155 vs 143), giving a gap of 240 at _sending (12690 − 12450).
 */
val Res.string.forgot_password_message: StringResource by lazy { StringResource("string:forgot_password_message", "forgot_password_message", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 12534L, 155L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 12306L, 143L))) }

/**
 * Stored after _sending, which it prefixes: 12738 = 12690 + 47 + 1.
 */
val Res.string.forgot_password_send: StringResource by lazy { StringResource("string:forgot_password_send", "forgot_password_send", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 12738L, 48L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 12498L, 44L))) }

/**
 * Declared after _send but stored before it in both files (12690 vs 12738, and 12450 vs 12498).
 */
val Res.string.forgot_password_sending: StringResource by lazy { StringResource("string:forgot_password_sending", "forgot_password_sending", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 12690L, 47L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 12450L, 47L))) }

/**
 * Both texts are 47 bytes; 12835 = 12787 + 47 + 1 is where _title starts.
 */
val Res.string.forgot_password_success: StringResource by lazy { StringResource("string:forgot_password_success", "forgot_password_success", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 12787L, 47L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 12543L, 47L))) }

/**
 * Both texts are 49 bytes, and both end right before forgot_password (12884 and 12640).
 */
val Res.string.forgot_password_title: StringResource by lazy { StringResource("string:forgot_password_title", "forgot_password_title", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 12835L, 49L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 12591L, 49L))) }

/**
 * Unlike the other prefix keys here, its offsets (17924 and 17676) sit far past the
 * forwarded_history_ block, which ends at nb 13484. The gap here is 248.
 */
val Res.string.forwarded: StringResource by lazy { StringResource("string:forwarded", "forwarded", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 17924L, 33L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 17676L, 29L))) }

/**
 * The gap at this entry is 244 (12929 − 12685), carried over from forgot_password.
 */
val Res.string.forwarded_history_logs: StringResource by lazy { StringResource("string:forwarded_history_logs", "forwarded_history_logs", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 12929L, 50L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 12685L, 50L))) }

/**
 * The default text is 8 bytes longer (52 vs 44), giving a gap of 236 at source_map (13025 −
 * 12789).
 */
val Res.string.forwarded_history_pickup: StringResource by lazy { StringResource("string:forwarded_history_pickup", "forwarded_history_pickup", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 12980L, 44L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 12736L, 52L))) }

/**
 * Stored after _map and _other: 13133 = 13070 + 62 + 1.
 */
val Res.string.forwarded_history_source: StringResource by lazy { StringResource("string:forwarded_history_source", "forwarded_history_source", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 13133L, 40L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 12889L, 40L))) }

/**
 * The nb text is 4 bytes longer (44 vs 40), giving a gap of 240 (13070 − 12830).
 */
val Res.string.forwarded_history_source_map: StringResource by lazy { StringResource("string:forwarded_history_source_map", "forwarded_history_source_map", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 13025L, 44L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 12789L, 40L))) }

/**
 * The nb text is 4 bytes longer (62 vs 58), giving a gap of 244 (13133 − 12889).
 */
val Res.string.forwarded_history_source_other: StringResource by lazy { StringResource("string:forwarded_history_source_other", "forwarded_history_source_other", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 13070L, 62L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 12830L, 58L))) }

/**
 * The nb text is 8 bytes longer (119 vs 111), giving a gap of 252 at _status (13294 − 13042).
 */
val Res.string.forwarded_history_stale: StringResource by lazy { StringResource("string:forwarded_history_stale", "forwarded_history_stale", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 13174L, 119L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 12930L, 111L))) }

/**
 * Both texts are 40 bytes; 13335 = 13294 + 40 + 1.
 */
val Res.string.forwarded_history_status: StringResource by lazy { StringResource("string:forwarded_history_status", "forwarded_history_status", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 13294L, 40L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 13042L, 40L))) }

/**
 * Both texts are 51 bytes; 13387 = 13335 + 51 + 1.
 */
val Res.string.forwarded_history_stems: StringResource by lazy { StringResource("string:forwarded_history_stems", "forwarded_history_stems", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 13335L, 51L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 13083L, 51L))) }

/**
 * The nb text is 4 bytes longer (42 vs 38), giving a gap of 256 at total_volume (13430 − 13174).
 */
val Res.string.forwarded_history_time: StringResource by lazy { StringResource("string:forwarded_history_time", "forwarded_history_time", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 13387L, 42L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 13135L, 38L))) }

/**
 * Both texts are 54 bytes; this entry's text ends at nb 13484 and default 13228.
 */
val Res.string.forwarded_history_total_volume: StringResource by lazy { StringResource("string:forwarded_history_total_volume", "forwarded_history_total_volume", setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 13430L, 54L), ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 13174L, 54L))) }
