/*
 * Declares lazily built handles to localized strings for the Compose Multiplatform resource
 * library, as extension properties on Res.string. Each handle is a StringResource whose key equals
 * the property name and whose id is that key with a string: prefix. Each handle carries two
 * ResourceItems: one qualified with LanguageQualifier nb that points into the values-nb table, and
 * one with no qualifiers that points into the default values table. When a handle is resolved, the
 * library picks the item that matches the current language and falls back to the unqualified one,
 * then reads only that item's bytes. The file-level opt-in covers the InternalResourceApi marker
 * on these constructors.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package app.resources

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// Each item points at a byte range (offset, size) in the compiled string table of one locale.

internal val Res.string.forwarded_history_unavailable: StringResource by 
        lazy { 
                // Lazy means the StringResource and its item set are built once, under Kotlin's
                // default synchronized lazy mode, and reused on later reads. The nb range covers
                // 13485 to 13613 (13485 + 129 - 1) and the default range covers 13229 to 13345. In
                // each table the next entry starts one byte after the range ends, so offset + size
                // + 1 gives 13615 and 13347.
                StringResource( 
                    id = "string:forwarded_history_unavailable",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 13485, 129),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 13229, 117)),
                    key = "forwarded_history_unavailable" 
                )
            }

/**
 * Both items are 54 bytes, nb at 13615 and default at 13347. 13615 + 54 + 1 = 13670, exactly where
 * forwarded_history_updating begins in the nb table.
 */
internal val Res.string.forwarded_history_unknown_date: StringResource by 
        lazy { 
                // As with every handle here, the id is the key with a string: prefix, and the
                // items set has two members, one per table.
                StringResource( 
                    id = "string:forwarded_history_unknown_date",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 13615, 54),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 13347, 54)),
                    key = "forwarded_history_unknown_date" 
                )
            }

/**
 * The nb range is 66 bytes and the default is 62, so sizes belong to each item and cannot be
 * copied across locales. 13402 + 62 + 1 = 13465 is the next default entry.
 */
internal val Res.string.forwarded_history_updating: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_history_updating",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 13670, 66),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 13402, 62)),
                    key = "forwarded_history_updating" 
                )
            }

/**
 * Here the nb item (51 bytes) is shorter than the default (55), so neither table is larger entry
 * by entry. 13737 + 51 + 1 = 13789 leads to forwarded_load_alternatives.
 */
internal val Res.string.forwarded_history_vh_volume: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_history_vh_volume",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 13737, 51),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 13465, 55)),
                    key = "forwarded_history_vh_volume" 
                )
            }

/**
 * Both sizes are 63. The byte after this entry leads to forwarded_load_check_manually_body (13789
 * + 63 + 1 = 13853 in nb), not to the key declared next in this file.
 */
internal val Res.string.forwarded_load_alternatives: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_alternatives",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 13789, 63),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 13521, 63)),
                    key = "forwarded_load_alternatives" 
                )
            }

/**
 * The table order differs from the declaration order: this key is stored after its _body and
 * _title variants, at 14084 in nb, because 14008 + 75 + 1 = 14084. Offsets therefore cannot be
 * inferred from where a property appears here.
 */
internal val Res.string.forwarded_load_check_manually: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_check_manually",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 14084, 57),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 13840, 57)),
                    key = "forwarded_load_check_manually" 
                )
            }

/**
 * The default item is 166 bytes and the nb item 154. 13585 + 166 + 1 = 13752 is where the _title
 * entry starts in the default table, so the body comes before the title there.
 */
internal val Res.string.forwarded_load_check_manually_body: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_check_manually_body",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 13853, 154),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 13585, 166)),
                    key = "forwarded_load_check_manually_body" 
                )
            }

/**
 * In the default table this title starts at 13752 and runs 87 bytes. 13752 + 87 + 1 = 13840 is the
 * offset of forwarded_load_check_manually, which confirms the body, title, bare-key order.
 */
internal val Res.string.forwarded_load_check_manually_title: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_check_manually_title",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 14008, 75),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 13752, 87)),
                    key = "forwarded_load_check_manually_title" 
                )
            }

/**
 * The default item is 20 bytes longer than the nb item (167 against 147). 13898 + 167 + 1 = 14066
 * leads straight to forwarded_load_choose_line in the default table.
 */
internal val Res.string.forwarded_load_check_with_file_body: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_check_with_file_body",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 14142, 147),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 13898, 167)),
                    key = "forwarded_load_check_with_file_body" 
                )
            }

/**
 * Sizes are 66 in nb and 70 in default. 14290 + 66 + 1 = 14357 matches the nb offset of
 * forwarded_load_earlier.
 */
internal val Res.string.forwarded_load_choose_line: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_choose_line",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 14290, 66),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 14066, 70)),
                    key = "forwarded_load_choose_line" 
                )
            }

/**
 * Both items are 50 bytes. Touching this property only builds the handle; the library reads the
 * bytes later, when the handle is resolved to text.
 */
internal val Res.string.forwarded_load_earlier: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_earlier",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 14357, 50),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 14137, 50)),
                    key = "forwarded_load_earlier" 
                )
            }

/**
 * The nb item needs 88 bytes and the default 80. 14188 + 80 + 1 = 14269 matches the default offset
 * of forwarded_load_history_title.
 */
internal val Res.string.forwarded_load_history_empty: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_history_empty",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 14408, 88),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 14188, 80)),
                    key = "forwarded_load_history_empty" 
                )
            }

/**
 * The 64-byte nb range starts at 14497, and 14497 + 64 + 1 = 14562 is the offset of
 * forwarded_load_last_week.
 */
internal val Res.string.forwarded_load_history_title: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_history_title",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 14497, 64),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 14269, 60)),
                    key = "forwarded_load_history_title" 
                )
            }

/**
 * Sizes are 48 in nb and 44 in default. 14330 + 44 + 1 = 14375 is the default offset of
 * forwarded_load_mark_area_body.
 */
internal val Res.string.forwarded_load_last_week: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_last_week",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 14562, 48),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 14330, 44)),
                    key = "forwarded_load_last_week" 
                )
            }

/**
 * The nb body is 20 bytes longer than the default (157 against 137). 14611 + 157 + 1 = 14769 gives
 * the nb offset of the mark-area title.
 */
internal val Res.string.forwarded_load_mark_area_body: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_mark_area_body",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 14611, 157),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 14375, 137)),
                    key = "forwarded_load_mark_area_body" 
                )
            }

/**
 * The default range starts at 14513 with 54 bytes, so the next default entry begins at 14513 + 54
 * + 1 = 14568, the menu title.
 */
internal val Res.string.forwarded_load_mark_area_title: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_mark_area_title",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 14769, 62),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 14513, 54)),
                    key = "forwarded_load_mark_area_title" 
                )
            }

/**
 * nb holds 49 bytes at 14832 and default holds 45 at 14568. The gap between the two offsets is now
 * 264, up from 256 at forwarded_history_unavailable, because the nb entries between them total
 * more bytes.
 */
internal val Res.string.forwarded_load_menu_title: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_menu_title",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 14832, 49),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 14568, 45)),
                    key = "forwarded_load_menu_title" 
                )
            }

/**
 * In both tables this entry is followed by forwarded_load_no_stems_file rather than no_stems:
 * 14882 + 82 + 1 = 14965 and 14614 + 86 + 1 = 14701.
 */
internal val Res.string.forwarded_load_no_pickup_locations: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_no_pickup_locations",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 14882, 82),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 14614, 86)),
                    key = "forwarded_load_no_pickup_locations" 
                )
            }

/**
 * This entry is stored after its _file variant, at 15086 in nb and 14814 in default, even though
 * it is declared first here.
 */
internal val Res.string.forwarded_load_no_stems: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_no_stems",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 15086, 115),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 14814, 107)),
                    key = "forwarded_load_no_stems" 
                )
            }

/**
 * The ranges are 120 bytes in nb and 112 in default. 14965 + 120 + 1 = 15086 lands on the
 * forwarded_load_no_stems entry declared just above.
 */
internal val Res.string.forwarded_load_no_stems_file: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_no_stems_file",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 14965, 120),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 14701, 112)),
                    key = "forwarded_load_no_stems_file" 
                )
            }

/**
 * Both items are 156 bytes. nb 15202 + 156 + 1 = 15359 and default 14922 + 156 + 1 = 15079 both
 * lead to the overlap hint.
 */
internal val Res.string.forwarded_load_other_sources_warning: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_other_sources_warning",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 15202, 156),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 14922, 156)),
                    key = "forwarded_load_other_sources_warning" 
                )
            }

/**
 * These are the largest ranges anywhere in this file: 443 bytes in nb and 431 in default. 15359 +
 * 443 + 1 = 15803 is the nb offset of the overlap title.
 */
internal val Res.string.forwarded_load_overlap_hint: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_overlap_hint",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 15359, 443),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 15079, 431)),
                    key = "forwarded_load_overlap_hint" 
                )
            }

/**
 * nb is 100 bytes and default 108. 15511 + 108 + 1 = 15620 leads to
 * forwarded_load_pick_assortments in the default table.
 */
internal val Res.string.forwarded_load_overlap_title: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_overlap_title",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 15803, 100),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 15511, 108)),
                    key = "forwarded_load_overlap_title" 
                )
            }

/**
 * Here the default item (63) is longer than the nb item (59). 15904 + 59 + 1 = 15964 is the nb
 * offset of the pickup-location entry.
 */
internal val Res.string.forwarded_load_pick_assortments: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_pick_assortments",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 15904, 59),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 15620, 63)),
                    key = "forwarded_load_pick_assortments" 
                )
            }

/**
 * The default item is 58 bytes and the nb item 50. Adding the one spacing byte, 15684 + 58 + 1 =
 * 15743 is the default offset of forwarded_load_produced.
 */
internal val Res.string.forwarded_load_pickup_location: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_pickup_location",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 15964, 50),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 15684, 58)),
                    key = "forwarded_load_pickup_location" 
                )
            }

/**
 * Both items are 43 bytes. In the tables the next entry is forwarded_load_report_anyway (16059 in
 * nb, 15787 in default); forwarded_load_report itself is stored later.
 */
internal val Res.string.forwarded_load_produced: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_produced",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 16015, 43),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 15743, 43)),
                    key = "forwarded_load_produced" 
                )
            }

/**
 * This entry is stored after forwarded_load_reported, not before its _anyway, _as, _in_map and
 * _with_file variants: 16270 + 111 + 1 = 16382 in nb and 16010 + 111 + 1 = 16122 in default.
 */
internal val Res.string.forwarded_load_report: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_report",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 16382, 49),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 16122, 53)),
                    key = "forwarded_load_report" 
                )
            }

/**
 * This is the first report variant in the tables. nb 16059 + 52 + 1 = 16112 leads to
 * forwarded_load_report_as.
 */
internal val Res.string.forwarded_load_report_anyway: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_report_anyway",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 16059, 52),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 15787, 56)),
                    key = "forwarded_load_report_anyway" 
                )
            }

/**
 * nb is 48 bytes and default 44. 15844 + 44 + 1 = 15889 is the default offset of
 * forwarded_load_report_in_map.
 */
internal val Res.string.forwarded_load_report_as: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_report_as",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 16112, 48),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 15844, 44)),
                    key = "forwarded_load_report_as" 
                )
            }

/**
 * Sizes are 52 in nb and 56 in default. 16161 + 52 + 1 = 16214 is where
 * forwarded_load_report_with_file begins in nb.
 */
internal val Res.string.forwarded_load_report_in_map: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_report_in_map",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 16161, 52),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 15889, 56)),
                    key = "forwarded_load_report_in_map" 
                )
            }

/**
 * The default item is 63 bytes and the nb item 55. 15946 + 63 + 1 = 16010 lands on
 * forwarded_load_reported.
 */
internal val Res.string.forwarded_load_report_with_file: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_report_with_file",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 16214, 55),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 15946, 63)),
                    key = "forwarded_load_report_with_file" 
                )
            }

/**
 * Both ranges are 111 bytes. The entry after it in both tables is the bare forwarded_load_report,
 * which is declared earlier in this file.
 */
internal val Res.string.forwarded_load_reported: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_reported",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 16270, 111),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 16010, 111)),
                    key = "forwarded_load_reported" 
                )
            }

/**
 * nb is 65 bytes and default 73. 16176 + 73 + 1 = 16250 is the default offset of
 * forwarded_load_stems_failed.
 */
internal val Res.string.forwarded_load_selected_count: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_selected_count",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 16432, 65),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 16176, 73)),
                    key = "forwarded_load_selected_count" 
                )
            }

/**
 * The default item (163) is 12 bytes longer than the nb item (151). 16498 + 151 + 1 = 16650
 * reaches forwarded_load_submit in nb.
 */
internal val Res.string.forwarded_load_stems_failed: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_stems_failed",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 16498, 151),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 16250, 163)),
                    key = "forwarded_load_stems_failed" 
                )
            }

/**
 * Both items are 61 bytes, nb at 16650 and default at 16414. The gap between the locales is now
 * 236, down from 264 at the menu title, because several default entries in between are longer than
 * their nb counterparts.
 */
internal val Res.string.forwarded_load_submit: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_submit",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 16650, 61),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 16414, 61)),
                    key = "forwarded_load_submit" 
                )
            }

/**
 * nb is 48 bytes and default 44. 16712 + 48 + 1 = 16761 matches the nb offset of
 * forwarded_load_title.
 */
internal val Res.string.forwarded_load_this_week: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_this_week",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 16712, 48),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 16476, 44)),
                    key = "forwarded_load_this_week" 
                )
            }

/**
 * The ranges are only 44 bytes in nb and 40 in default. 16521 + 40 + 1 = 16562 leads to
 * forwarded_load_total_reported in the default table.
 */
internal val Res.string.forwarded_load_title: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_title",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 16761, 44),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 16521, 40)),
                    key = "forwarded_load_title" 
                )
            }

/**
 * nb is 53 bytes and default 57. 16806 + 53 + 1 = 16860 lands on forwarded_load_two_weeks_ago in
 * nb.
 */
internal val Res.string.forwarded_load_total_reported: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_total_reported",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 16806, 53),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 16562, 57)),
                    key = "forwarded_load_total_reported" 
                )
            }

/**
 * Both items are 52 bytes. 16620 + 52 + 1 = 16673 is the default offset of
 * forwarded_load_unmatched.
 */
internal val Res.string.forwarded_load_two_weeks_ago: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_two_weeks_ago",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 16860, 52),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 16620, 52)),
                    key = "forwarded_load_two_weeks_ago" 
                )
            }

/**
 * nb is 68 bytes and default 72. 16913 + 68 + 1 = 16982 is the start of
 * forwarded_load_vh_attention in nb.
 */
internal val Res.string.forwarded_load_unmatched: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_unmatched",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 16913, 68),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 16673, 72)),
                    key = "forwarded_load_unmatched" 
                )
            }

/**
 * The ranges are 127 bytes in nb and 131 in default. 16746 + 131 + 1 = 16878 is where
 * forwarded_load_vh_retry starts in the default table.
 */
internal val Res.string.forwarded_load_vh_attention: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_vh_attention",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 16982, 127),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 16746, 131)),
                    key = "forwarded_load_vh_attention" 
                )
            }

/**
 * This entry is stored before the vh_status entries: nb 17110 + 111 + 1 = 17222 leads to
 * forwarded_load_vh_status_carried.
 */
internal val Res.string.forwarded_load_vh_retry: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_vh_retry",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 17110, 111),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 16878, 107)),
                    key = "forwarded_load_vh_retry" 
                )
            }

/**
 * nb is 96 bytes and default 100. The six vh_status keys form one run in each table, which in nb
 * spans from 17222 up to just before 17818.
 */
internal val Res.string.forwarded_load_vh_status_carried: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_vh_status_carried",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 17222, 96),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 16986, 100)),
                    key = "forwarded_load_vh_status_carried" 
                )
            }

/**
 * nb is 74 bytes and default 78. 17087 + 78 + 1 = 17166 is the default offset of
 * forwarded_load_vh_status_manual.
 */
internal val Res.string.forwarded_load_vh_status_confirmed: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_vh_status_confirmed",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 17319, 74),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 17087, 78)),
                    key = "forwarded_load_vh_status_confirmed" 
                )
            }

/**
 * Here nb (111) exceeds default (103). 17394 + 111 + 1 = 17506 gives the nb offset of
 * forwarded_load_vh_status_not_queued.
 */
internal val Res.string.forwarded_load_vh_status_manual: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_vh_status_manual",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 17394, 111),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 17166, 103)),
                    key = "forwarded_load_vh_status_manual" 
                )
            }

/**
 * nb is 115 bytes and default 111. 17270 + 111 + 1 = 17382 lands on forwarded_load_vh_status_retry
 * in the default table.
 */
internal val Res.string.forwarded_load_vh_status_not_queued: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_vh_status_not_queued",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 17506, 115),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 17270, 111)),
                    key = "forwarded_load_vh_status_not_queued" 
                )
            }

/**
 * This key is separate from forwarded_load_vh_retry and has its own ranges of 98 bytes in nb and
 * 94 in default. In nb, 17622 + 98 + 1 = 17721.
 */
internal val Res.string.forwarded_load_vh_status_retry: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_vh_status_retry",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 17622, 98),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 17382, 94)),
                    key = "forwarded_load_vh_status_retry" 
                )
            }

/**
 * nb is 96 bytes and default 88. This is the last of the vh_status run; it is followed by
 * forwarded_load_vh_waiting at 17477 + 88 + 1 = 17566 in default.
 */
internal val Res.string.forwarded_load_vh_status_waiting: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_vh_status_waiting",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 17721, 96),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 17477, 88)),
                    key = "forwarded_load_vh_status_waiting" 
                )
            }

/**
 * 17818 + 105 + 1 = 17924, yet the next nb offset used in this file is 17958. The default side
 * likewise jumps from 17566 + 109 + 1 = 17676 to 17706, so adjacency cannot be assumed across this
 * boundary.
 */
internal val Res.string.forwarded_load_vh_waiting: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:forwarded_load_vh_waiting",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 17818, 105),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 17566, 109)),
                    key = "forwarded_load_vh_waiting" 
                )
            }

/**
 * nb is 67 bytes and default 59. 17958 + 67 + 1 = 18026 is the nb offset of geo_zip_imported.
 */
internal val Res.string.geo_zip_import_fail: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:geo_zip_import_fail",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 17958, 67),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 17706, 59)),
                    key = "geo_zip_import_fail" 
                )
            }

/**
 * Both tables use 84 bytes. 17766 + 84 + 1 = 17851 leads to give_access in default.
 */
internal val Res.string.geo_zip_imported: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:geo_zip_imported",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 18026, 84),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 17766, 84)),
                    key = "geo_zip_imported" 
                )
            }

/**
 * Both locales use 35 bytes, with nb at 18111 and default at 17851. 18111 + 35 + 1 = 18147 reaches
 * go_init_failed.
 */
internal val Res.string.give_access: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:give_access",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 18111, 35),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 17851, 35)),
                    key = "give_access" 
                )
            }

/**
 * nb is 86 bytes and default 82. 18147 + 86 + 1 = 18234 is where go_init_retry_failed starts in
 * nb.
 */
internal val Res.string.go_init_failed: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:go_init_failed",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 18147, 86),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 17887, 82)),
                    key = "go_init_failed" 
                )
            }

/**
 * Both items are 36 bytes. Default 17970 + 36 + 1 = 18007 gives go_to_map_no_job.
 */
internal val Res.string.go_init_retry_failed: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:go_init_retry_failed",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 18234, 36),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 17970, 36)),
                    key = "go_init_retry_failed" 
                )
            }

/**
 * nb is 48 bytes and default 44. In the tables the following entry is harvester_calibration (18320
 * in nb), which is stored before harvest.
 */
internal val Res.string.go_to_map_no_job: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:go_to_map_no_job",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 18271, 48),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 18007, 44)),
                    key = "go_to_map_no_job" 
                )
            }

/**
 * These are the smallest ranges in this file: 23 bytes in nb and 27 in default. The entry is
 * stored after harvester_calibration, since 18052 + 57 + 1 = 18110.
 */
internal val Res.string.harvest: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:harvest",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 18382, 23),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 18110, 27)),
                    key = "harvest" 
                )
            }

/**
 * nb is 61 bytes and default 57. The entry is declared after harvest but stored before it, so
 * these two offsets run in the reverse order of the declarations.
 */
internal val Res.string.harvester_calibration: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:harvester_calibration",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 18320, 61),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 18052, 57)),
                    key = "harvester_calibration" 
                )
            }

/**
 * Both items are 36 bytes. 18406 + 36 + 1 = 18443 leads to hour_ago in nb.
 */
internal val Res.string.health_check: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:health_check",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 18406, 36),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 18138, 36)),
                    key = "health_check" 
                )
            }

/**
 * This is a plain StringResource, not a plural one, so hour_ago and hours_ago are separate keys
 * with separate ranges. nb is 40 bytes and default 32; 18443 + 40 + 1 = 18484.
 */
internal val Res.string.hour_ago: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:hour_ago",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 18443, 40),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 18175, 32)),
                    key = "hour_ago" 
                )
            }

/**
 * nb is 41 bytes and default 33. 18208 + 33 + 1 = 18242 is the default offset of
 * install_on_feltboks_first.
 */
internal val Res.string.hours_ago: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:hours_ago",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 18484, 41),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 18208, 33)),
                    key = "hours_ago" 
                )
            }

/**
 * nb is 73 bytes and default 69. 18526 + 73 + 1 = 18600 gives install_on_feltboks_step_title in
 * nb.
 */
internal val Res.string.install_on_feltboks_first: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:install_on_feltboks_first",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 18526, 73),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 18242, 69)),
                    key = "install_on_feltboks_first" 
                )
            }

/**
 * nb is 70 bytes and default 66. 18312 + 66 + 1 = 18379 lands on install_update in the default
 * table.
 */
internal val Res.string.install_on_feltboks_step_title: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:install_on_feltboks_step_title",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 18600, 70),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 18312, 66)),
                    key = "install_on_feltboks_step_title" 
                )
            }

/**
 * nb is 50 bytes and default 42. 18671 + 50 + 1 = 18722 is where installation_failed starts in nb.
 */
internal val Res.string.install_update: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:install_update",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 18671, 50),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 18379, 42)),
                    key = "install_update" 
                )
            }

/**
 * Both tables use 55 bytes. 18422 + 55 + 1 = 18478 leads to installed_v.
 */
internal val Res.string.installation_failed: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:installation_failed",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 18722, 55),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 18422, 55)),
                    key = "installation_failed" 
                )
            }

/**
 * nb is 43 bytes and default 39. 18778 + 43 + 1 = 18822 gives installing_update in nb.
 */
internal val Res.string.installed_v: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:installed_v",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 18778, 43),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 18478, 39)),
                    key = "installed_v" 
                )
            }

/**
 * nb is 61 bytes and default 53. 18518 + 53 + 1 = 18572 is the default offset of instruction.
 */
internal val Res.string.installing_update: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:installing_update",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 18822, 61),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 18518, 53)),
                    key = "installing_update" 
                )
            }

/**
 * Both items are 35 bytes, with nb at 18884 and default at 18572, so the gap between the locales
 * is now 312 bytes.
 */
internal val Res.string.instruction: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:instruction",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 18884, 35),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 18572, 35)),
                    key = "instruction" 
                )
            }

/**
 * Both items are 47 bytes. 18920 + 47 + 1 = 18968 leads to invalid_input_password in nb.
 */
internal val Res.string.invalid_input_email: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:invalid_input_email",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 18920, 47),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 18608, 47)),
                    key = "invalid_input_email" 
                )
            }

/**
 * nb is 50 bytes and default 54. 18656 + 54 + 1 = 18711 gives job_info_description in default.
 */
internal val Res.string.invalid_input_password: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:invalid_input_password",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 18968, 50),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 18656, 54)),
                    key = "invalid_input_password" 
                )
            }

/**
 * nb is 56 bytes and default 48. 19019 + 56 + 1 = 19076 is the nb offset of job_info_shortcuts.
 */
internal val Res.string.job_info_description: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:job_info_description",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 19019, 56),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 18711, 48)),
                    key = "job_info_description" 
                )
            }

/**
 * Both tables use 46 bytes. 18760 + 46 + 1 = 18807 lands on job_status_done.
 */
internal val Res.string.job_info_shortcuts: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:job_info_shortcuts",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 19076, 46),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 18760, 46)),
                    key = "job_info_shortcuts" 
                )
            }

/**
 * Both items are 43 bytes. This is the first of the ten job_status keys, which lie in one run in
 * both tables.
 */
internal val Res.string.job_status_done: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:job_status_done",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 19123, 43),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 18807, 43)),
                    key = "job_status_done" 
                )
            }

/**
 * nb is 62 bytes and default 58. 19167 + 62 + 1 = 19230 gives job_status_forward_ready in nb.
 */
internal val Res.string.job_status_forward_ongoing: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:job_status_forward_ongoing",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 19167, 62),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 18851, 58)),
                    key = "job_status_forward_ongoing" 
                )
            }

/**
 * nb is 64 bytes and default 60. 18910 + 60 + 1 = 18971 is the default offset of
 * job_status_no_access.
 */
internal val Res.string.job_status_forward_ready: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:job_status_forward_ready",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 19230, 64),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 18910, 60)),
                    key = "job_status_forward_ready" 
                )
            }

/**
 * nb is 48 bytes and default 40. 19295 + 48 + 1 = 19344 leads to job_status_no_forwarded.
 */
internal val Res.string.job_status_no_access: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:job_status_no_access",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 19295, 48),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 18971, 40)),
                    key = "job_status_no_access" 
                )
            }

/**
 * nb is 63 bytes and default 55. 19012 + 55 + 1 = 19068 lands on job_status_no_production in
 * default.
 */
internal val Res.string.job_status_no_forwarded: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:job_status_no_forwarded",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 19344, 63),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 19012, 55)),
                    key = "job_status_no_forwarded" 
                )
            }

/**
 * nb is 60 bytes and default 56. 19408 + 60 + 1 = 19469 is job_status_production_ongoing in nb.
 */
internal val Res.string.job_status_no_production: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:job_status_no_production",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 19408, 60),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 19068, 56)),
                    key = "job_status_no_production" 
                )
            }

/**
 * Both items are 61 bytes. 19125 + 61 + 1 = 19187 gives job_status_ready_to_sign in default.
 */
internal val Res.string.job_status_production_ongoing: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:job_status_production_ongoing",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 19469, 61),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 19125, 61)),
                    key = "job_status_production_ongoing" 
                )
            }

/**
 * nb is 60 bytes and default 52. 19531 + 60 + 1 = 19592 leads to job_status_unknown.
 */
internal val Res.string.job_status_ready_to_sign: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:job_status_ready_to_sign",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 19531, 60),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 19187, 52)),
                    key = "job_status_ready_to_sign" 
                )
            }

/**
 * Both items are 46 bytes. 19240 + 46 + 1 = 19287 is job_status_work_order_missing in default.
 */
internal val Res.string.job_status_unknown: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:job_status_unknown",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 19592, 46),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 19240, 46)),
                    key = "job_status_unknown" 
                )
            }

/**
 * Both items are 53 bytes, and this is the last of the job_status run. 19639 + 53 + 1 = 19693
 * gives jobs_empty in nb.
 */
internal val Res.string.job_status_work_order_missing: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:job_status_work_order_missing",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 19639, 53),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 19287, 53)),
                    key = "job_status_work_order_missing" 
                )
            }

/**
 * nb is 50 bytes and default 38. The tables then continue with key_figures_empty (19744 in nb,
 * 19380 in default), not key_figures itself.
 */
internal val Res.string.jobs_empty: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:jobs_empty",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 19693, 50),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 19341, 38)),
                    key = "jobs_empty" 
                )
            }

/**
 * This entry is stored after its _empty, _failed and _tooltip variants: 19861 + 91 + 1 = 19953 in
 * nb and 19485 + 99 + 1 = 19585 in default.
 */
internal val Res.string.key_figures: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:key_figures",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 19953, 35),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 19585, 35)),
                    key = "key_figures" 
                )
            }

/**
 * nb is 49 bytes and default 45. This is the first of the key_figures group in the tables; 19380 +
 * 45 + 1 = 19426 leads to key_figures_failed.
 */
internal val Res.string.key_figures_empty: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:key_figures_empty",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 19744, 49),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 19380, 45)),
                    key = "key_figures_empty" 
                )
            }

/**
 * nb is 66 bytes and default 58. 19794 + 66 + 1 = 19861 is the nb offset of key_figures_tooltip.
 */
internal val Res.string.key_figures_failed: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:key_figures_failed",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 19794, 66),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 19426, 58)),
                    key = "key_figures_failed" 
                )
            }

/**
 * The default item is 99 bytes and the nb item 91. Each range ends so that the bare key_figures
 * entry follows one byte later.
 */
internal val Res.string.key_figures_tooltip: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:key_figures_tooltip",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 19861, 91),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 19485, 99)),
                    key = "key_figures_tooltip" 
                )
            }

/**
 * Both items are 41 bytes. 19621 + 41 + 1 = 19663 leads to last_upload.
 */
internal val Res.string.last_reported: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:last_reported",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 19989, 41),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 19621, 41)),
                    key = "last_reported" 
                )
            }

/**
 * nb is 47 bytes and default 39. 20031 + 47 + 1 = 20079 gives last_x_days in nb.
 */
internal val Res.string.last_upload: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:last_upload",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 20031, 47),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 19663, 39)),
                    key = "last_upload" 
                )
            }

/**
 * nb is 39 bytes and default 35. 19703 + 35 + 1 = 19739 lands on legacy_launcher_update_message.
 */
internal val Res.string.last_x_days: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:last_x_days",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 20079, 39),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 19703, 35)),
                    key = "last_x_days" 
                )
            }

/**
 * After the overlap hint, these are the longest ranges here: 250 bytes in nb and 234 in default.
 * 20119 + 250 + 1 = 20370 leads to loading_put, which the tables store before loading.
 */
internal val Res.string.legacy_launcher_update_message: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:legacy_launcher_update_message",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 20119, 250),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 19739, 234)),
                    key = "legacy_launcher_update_message" 
                )
            }

/**
 * The ranges are 27 bytes in nb and 31 in default. Because this entry is stored after loading_put,
 * 20410 + 27 + 1 = 20438 continues with local_data.
 */
internal val Res.string.loading: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:loading",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 20410, 27),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 20010, 31)),
                    key = "loading" 
                )
            }

/**
 * nb is 39 bytes and default 35. 19974 + 35 + 1 = 20010 is where the shorter key loading sits in
 * default.
 */
internal val Res.string.loading_put: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:loading_put",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 20370, 39),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 19974, 35)),
                    key = "loading_put" 
                )
            }

/**
 * Both items are 42 bytes. The tables then go to local_files_empty (20481 in nb), and the bare
 * local_files is stored after its variants.
 */
internal val Res.string.local_data: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:local_data",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 20438, 42),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 20042, 42)),
                    key = "local_data" 
                )
            }

/**
 * nb is 35 bytes and default 39. In nb this entry follows local_files_machine, whose range gives
 * 20582 + 51 + 1 = 20634.
 */
internal val Res.string.local_files: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:local_files",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 20634, 35),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 20230, 39)),
                    key = "local_files" 
                )
            }

/**
 * nb is 41 bytes and default 37. 20085 + 37 + 1 = 20123 gives local_files_failed in default.
 */
internal val Res.string.local_files_empty: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:local_files_empty",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 20481, 41),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 20085, 37)),
                    key = "local_files_empty" 
                )
            }

/**
 * nb is 58 bytes and default 54. 20523 + 58 + 1 = 20582 is the nb offset of local_files_machine.
 */
internal val Res.string.local_files_failed: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:local_files_failed",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 20523, 58),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 20123, 54)),
                    key = "local_files_failed" 
                )
            }

/**
 * Both items are 51 bytes. 20178 + 51 + 1 = 20230 lands on local_files in default.
 */
internal val Res.string.local_files_machine: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:local_files_machine",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 20582, 51),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 20178, 51)),
                    key = "local_files_machine" 
                )
            }

/**
 * Both tables use 169 bytes. 20670 + 169 + 1 = 20840 gives location_rate_low in nb.
 */
internal val Res.string.location_rate_description: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:location_rate_description",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 20670, 169),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 20270, 169)),
                    key = "location_rate_description" 
                )
            }

/**
 * Both items are 29 bytes. 20440 + 29 + 1 = 20470 leads to location_rate_minimum in default.
 */
internal val Res.string.location_rate_low: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:location_rate_low",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 20840, 29),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 20440, 29)),
                    key = "location_rate_low" 
                )
            }

/**
 * These are the highest offsets in this file. nb starts at 20870 and runs 41 bytes to 20910;
 * default starts at 20470 and reaches 20510. The gap between the locales has grown to 400 bytes,
 * from 256 at the top.
 */
internal val Res.string.location_rate_minimum: StringResource by 
        lazy { 
                StringResource( 
                    id = "string:location_rate_minimum",
                    items = setOf(ResourceItem(setOf(LanguageQualifier("nb")), "composeResources/app/values-nb/strings.commonMain.cvr", 20870, 41),ResourceItem(emptySet(), "composeResources/app/values/strings.commonMain.cvr", 20470, 41)),
                    key = "location_rate_minimum" 
                )
            }
