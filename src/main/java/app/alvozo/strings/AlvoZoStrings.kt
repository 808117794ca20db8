/*
 * Exposes a set of UI strings as StringResource values that are built on first read and then
 * reused. Reading a Res.string extension property asks a private Lazy for its value, and that Lazy
 * runs the matching create function once and keeps the result. Each create function returns a
 * StringResource whose id is the key prefixed with "string:". Its two ResourceItems point at a
 * byte range, given as offset and size, in a Norwegian Bokmål file and in a default file with no
 * qualifier. Within each file the ranges form one unbroken chain, so all the offsets depend on
 * each other, while the accessors can be read in any order.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package app.alvozo.strings

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Each accessor keeps its StringResource in a Lazy, so the create function runs only on first
 * read. Kotlin's default lazy mode is synchronized, so concurrent first reads still build a single
 * instance.
 */
private val addUserLazy: Lazy<StringResource> =
    lazy(::createAddUser)

/**
 * Every read returns the same StringResource instance held by the Lazy. Callers may compare or
 * cache it by identity.
 */
public val Res.string.add_user: StringResource
    get() = addUserLazy.value

/**
 * Holder for add_work_team. Like every holder here it is private, so the accessor below is the
 * only way code outside this file reaches the instance.
 */
private val addWorkTeamLazy: Lazy<StringResource> =
    lazy(::createAddWorkTeam)

/**
 * Resolves to bytes 47 through 83 of the nb file and 39 through 71 of the default file, that is,
 * offset plus size minus one.
 */
public val Res.string.add_work_team: StringResource
    get() = addWorkTeamLazy.value

/**
 * Holder for admin_machine_felt_boks. Until the accessor is read, only the Lazy wrapper exists and
 * neither ResourceItem has been built.
 */
private val adminMachineFeltBoksLazy: Lazy<StringResource> =
    lazy(::createAdminMachineFeltBoks)

/**
 * Yields the entry at nb 85 and default 73. It is 71 bytes long in both files, so it ends at 155
 * and 143.
 */
public val Res.string.admin_machine_felt_boks: StringResource
    get() = adminMachineFeltBoksLazy.value

/**
 * The holder names its create function by reference, so renaming createAdminNoFeltBoksForTeam
 * means changing this line as well.
 */
private val adminNoFeltBoksForTeamLazy: Lazy<StringResource> =
    lazy(::createAdminNoFeltBoksForTeam)

/**
 * Accessor for admin_no_felt_boks_for_team, which covers nb 157 through 267 and default 145
 * through 227.
 */
public val Res.string.admin_no_felt_boks_for_team: StringResource
    get() = adminNoFeltBoksForTeamLazy.value

/**
 * Holder for admin_org_add, which is built only when the accessor is first read.
 */
private val adminOrgAddLazy: Lazy<StringResource> =
    lazy(::createAdminOrgAdd)

/**
 * Both starts, nb 269 and default 229, are the end of admin_no_felt_boks_for_team plus one.
 */
public val Res.string.admin_org_add: StringResource
    get() = adminOrgAddLazy.value

/**
 * Holder for admin_org_not_set.
 */
private val adminOrgNotSetLazy: Lazy<StringResource> =
    lazy(::createAdminOrgNotSet)

/**
 * Covers nb 315 through 375 and default 267 through 319.
 */
public val Res.string.admin_org_not_set: StringResource
    get() = adminOrgNotSetLazy.value

/**
 * Holder for admin_org_number_postfix.
 */
private val adminOrgNumberPostfixLazy: Lazy<StringResource> =
    lazy(::createAdminOrgNumberPostfix)

/**
 * Returns the 48-byte entry at nb 377 and default 321.
 */
public val Res.string.admin_org_number_postfix: StringResource
    get() = adminOrgNumberPostfixLazy.value

/**
 * Holder for admin_pick_org.
 */
private val adminPickOrgLazy: Lazy<StringResource> =
    lazy(::createAdminPickOrg)

/**
 * Covers nb 426 through 471 and default 370 through 419. This is one of the entries where the
 * default text is longer.
 */
public val Res.string.admin_pick_org: StringResource
    get() = adminPickOrgLazy.value

/**
 * Holder for admin_team_external_managed.
 */
private val adminTeamExternalManagedLazy: Lazy<StringResource> =
    lazy(::createAdminTeamExternalManaged)

/**
 * Returns the entry at nb 473 and default 421, which ends at 599 and 551.
 */
public val Res.string.admin_team_external_managed: StringResource
    get() = adminTeamExternalManagedLazy.value

/**
 * Holder for admin_team_external_status.
 */
private val adminTeamExternalStatusLazy: Lazy<StringResource> =
    lazy(::createAdminTeamExternalStatus)

/**
 * Covers nb 601 through 662 and default 553 through 610.
 */
public val Res.string.admin_team_external_status: StringResource
    get() = adminTeamExternalStatusLazy.value

/**
 * Holder for admin_team_missing.
 */
private val adminTeamMissingLazy: Lazy<StringResource> =
    lazy(::createAdminTeamMissing)

/**
 * Covers nb 664 through 725 and default 612 through 661.
 */
public val Res.string.admin_team_missing: StringResource
    get() = adminTeamMissingLazy.value

/**
 * Holder for admin_user_choose_teams.
 */
private val adminUserChooseTeamsLazy: Lazy<StringResource> =
    lazy(::createAdminUserChooseTeams)

/**
 * Returns the 67-byte entry at nb 727 and default 663.
 */
public val Res.string.admin_user_choose_teams: StringResource
    get() = adminUserChooseTeamsLazy.value

/**
 * Holder for admin_user_no_teams.
 */
private val adminUserNoTeamsLazy: Lazy<StringResource> =
    lazy(::createAdminUserNoTeams)

/**
 * Covers nb 795 through 857 and default 731 through 785.
 */
public val Res.string.admin_user_no_teams: StringResource
    get() = adminUserNoTeamsLazy.value

/**
 * Holder for assign, whose bytes sit later in both files than those of assigned, which is declared
 * after it.
 */
private val assignLazy: Lazy<StringResource> =
    lazy(::createAssign)

/**
 * Covers nb 1004 through 1025 and default 924 through 945. Each range is 22 bytes.
 */
public val Res.string.assign: StringResource
    get() = assignLazy.value

/**
 * Holder for assign_admin_user_to.
 */
private val assignAdminUserToLazy: Lazy<StringResource> =
    lazy(::createAssignAdminUserTo)

/**
 * Covers nb 859 through 918 and default 787 through 842.
 */
public val Res.string.assign_admin_user_to: StringResource
    get() = assignAdminUserToLazy.value

/**
 * Holder for assign_admin_users.
 */
private val assignAdminUsersLazy: Lazy<StringResource> =
    lazy(::createAssignAdminUsers)

/**
 * Covers nb 920 through 973 and default 844 through 893.
 */
public val Res.string.assign_admin_users: StringResource
    get() = assignAdminUsersLazy.value

/**
 * Holder for assigned.
 */
private val assignedLazy: Lazy<StringResource> =
    lazy(::createAssigned)

/**
 * Returns the 28-byte entry at nb 975 and default 895. It ends one byte before assign starts in
 * each file.
 */
public val Res.string.assigned: StringResource
    get() = assignedLazy.value

/**
 * Holder for confirm_delete_job.
 */
private val confirmDeleteJobLazy: Lazy<StringResource> =
    lazy(::createConfirmDeleteJob)

/**
 * Covers nb 1027 through 1112 and default 947 through 1028.
 */
public val Res.string.confirm_delete_job: StringResource
    get() = confirmDeleteJobLazy.value

/**
 * failed_to_delete is followed in file order by failed_to_save_org_not_created and then
 * failed_to_save: nb 1114 + 48 + 1 = 1163, default 1030 + 48 + 1 = 1079.
 */
private val failedToDeleteLazy: Lazy<StringResource> =
    lazy(::createFailedToDelete)

/**
 * Covers nb 1114 through 1161 and default 1030 through 1077.
 */
public val Res.string.failed_to_delete: StringResource
    get() = failedToDeleteLazy.value

/**
 * Holder for failed_to_save, whose bytes follow those of failed_to_save_org_not_created rather
 * than coming before them.
 */
private val failedToSaveLazy: Lazy<StringResource> =
    lazy(::createFailedToSave)

/**
 * Covers nb 1250 through 1295 and default 1166 through 1207.
 */
public val Res.string.failed_to_save: StringResource
    get() = failedToSaveLazy.value

/**
 * Holder for failed_to_save_org_not_created.
 */
private val failedToSaveOrgNotCreatedLazy: Lazy<StringResource> =
    lazy(::createFailedToSaveOrgNotCreated)

/**
 * Returns the 86-byte entry at nb 1163 and default 1079.
 */
public val Res.string.failed_to_save_org_not_created: StringResource
    get() = failedToSaveOrgNotCreatedLazy.value

/**
 * Holder for mobile_number_info.
 */
private val mobileNumberInfoLazy: Lazy<StringResource> =
    lazy(::createMobileNumberInfo)

/**
 * Covers nb 1297 through 1382 and default 1209 through 1290.
 */
public val Res.string.mobile_number_info: StringResource
    get() = mobileNumberInfoLazy.value

/**
 * Holder for no_orgs_without_admin. Building it allocates only the resource descriptor, not the
 * 489 or 529 bytes of text.
 */
private val noOrgsWithoutAdminLazy: Lazy<StringResource> =
    lazy(::createNoOrgsWithoutAdmin)

/**
 * Covers nb 1384 through 1872 and default 1292 through 1820.
 */
public val Res.string.no_orgs_without_admin: StringResource
    get() = noOrgsWithoutAdminLazy.value

/**
 * Holder for org_admin_details_unavailable.
 */
private val orgAdminDetailsUnavailableLazy: Lazy<StringResource> =
    lazy(::createOrgAdminDetailsUnavailable)

/**
 * Returns the 133-byte entry at nb 1874 and default 1822.
 */
public val Res.string.org_admin_details_unavailable: StringResource
    get() = orgAdminDetailsUnavailableLazy.value

/**
 * Holder for org_admin_subtitle_prefix.
 */
private val orgAdminSubtitlePrefixLazy: Lazy<StringResource> =
    lazy(::createOrgAdminSubtitlePrefix)

/**
 * Covers nb 2008 through 2052 and default 1956 through 2000.
 */
public val Res.string.org_admin_subtitle_prefix: StringResource
    get() = orgAdminSubtitlePrefixLazy.value

/**
 * Holder for org_externally_managed.
 */
private val orgExternallyManagedLazy: Lazy<StringResource> =
    lazy(::createOrgExternallyManaged)

/**
 * Covers nb 2054 through 2131 and default 2002 through 2087. The default text is the longer one.
 */
public val Res.string.org_externally_managed: StringResource
    get() = orgExternallyManagedLazy.value

/**
 * Holder for org_info.
 */
private val orgInfoLazy: Lazy<StringResource> =
    lazy(::createOrgInfo)

/**
 * Returns the 48-byte entry at nb 2133 and default 2089.
 */
public val Res.string.org_info: StringResource
    get() = orgInfoLazy.value

/**
 * Holder for orgs_with_admin.
 */
private val orgsWithAdminLazy: Lazy<StringResource> =
    lazy(::createOrgsWithAdmin)

/**
 * Covers nb 2182 through 2248 and default 2138 through 2200.
 */
public val Res.string.orgs_with_admin: StringResource
    get() = orgsWithAdminLazy.value

/**
 * Holder for orgs_without_admin.
 */
private val orgsWithoutAdminLazy: Lazy<StringResource> =
    lazy(::createOrgsWithoutAdmin)

/**
 * Returns the 70-byte entry at nb 2250 and default 2202.
 */
public val Res.string.orgs_without_admin: StringResource
    get() = orgsWithoutAdminLazy.value

/**
 * Holder for search_hint_org.
 */
private val searchHintOrgLazy: Lazy<StringResource> =
    lazy(::createSearchHintOrg)

/**
 * Covers nb 2321 through 2375 and default 2273 through 2327.
 */
public val Res.string.search_hint_org: StringResource
    get() = searchHintOrgLazy.value

/**
 * nb 2321 + 55 + 1 = 2377 and default 2273 + 55 + 1 = 2329, which agree with the offsets in
 * createShowHideColumn. This is a check to repeat whenever an entry is added or resized.
 */
private val showHideColumnLazy: Lazy<StringResource> =
    lazy(::createShowHideColumn)

/**
 * Covers nb 2377 through 2420 and default 2329 through 2368.
 */
public val Res.string.show_hide_column: StringResource
    get() = showHideColumnLazy.value

/**
 * Holder for work_team, the entry whose bytes come last in both files.
 */
private val workTeamLazy: Lazy<StringResource> =
    lazy(::createWorkTeam)

/**
 * Covers nb 2422 through 2454 and default 2370 through 2398.
 */
public val Res.string.work_team: StringResource
    get() = workTeamLazy.value

// Each string has a Norwegian Bokmål ("nb") entry and a default entry, given as offset and size in the resource file.
private fun createAddUser(): StringResource = StringResource("string:add_user", "add_user", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 10L, 36L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 10L, 28L,
        ),
    ))

/**
 * Entries in each file are packed with one byte between them, so each offset is the previous
 * offset plus its size plus one. For the nb file, add_user starts at 10 with size 36, and 10 + 36
 * + 1 = 47 is where this entry starts. For the default file, 10 + 28 + 1 = 39. Changing one
 * string's length shifts every later offset in that file, and all of those offsets must change
 * with it.
 */
private fun createAddWorkTeam(): StringResource = StringResource("string:add_work_team", "add_work_team", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 47L, 37L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 39L, 33L,
        ),
    ))

/**
 * Both sizes are 71, but the offsets are 85 and 73 because earlier entries have different lengths
 * in each language. Equal sizes do not imply equal offsets.
 */
private fun createAdminMachineFeltBoks(): StringResource = StringResource("string:admin_machine_felt_boks", "admin_machine_felt_boks", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 85L, 71L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 73L, 71L,
        ),
    ))

/**
 * The nb and default sizes differ here (111 against 83), so the two files drift apart. nb reaches
 * 157 + 111 + 1 = 269 and default reaches 145 + 83 + 1 = 229. An offset from one file must never
 * be reused for the other.
 */
private fun createAdminNoFeltBoksForTeam(): StringResource = StringResource("string:admin_no_felt_boks_for_team", "admin_no_felt_boks_for_team", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 157L, 111L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 145L, 83L,
        ),
    ))

/**
 * The nb item carries a LanguageQualifier and the default item has an empty qualifier set, so the
 * default file is the one to fall back on when the nb qualifier does not match. The ends here, nb
 * 269 + 45 + 1 = 315 and default 229 + 37 + 1 = 267, give the starts of admin_org_not_set.
 */
private fun createAdminOrgAdd(): StringResource = StringResource("string:admin_org_add", "admin_org_add", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 269L, 45L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 229L, 37L,
        ),
    ))

/**
 * nb 315 + 61 + 1 = 377 and default 267 + 53 + 1 = 321 are the starts of admin_org_number_postfix.
 * The nb text is 8 bytes longer here.
 */
private fun createAdminOrgNotSet(): StringResource = StringResource("string:admin_org_not_set", "admin_org_not_set", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 315L, 61L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 267L, 53L,
        ),
    ))

/**
 * The size is 48 in both languages, yet the offsets 377 and 321 differ by the 56 bytes that
 * earlier entries have added to the nb file.
 */
private fun createAdminOrgNumberPostfix(): StringResource = StringResource("string:admin_org_number_postfix", "admin_org_number_postfix", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 377L, 48L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 321L, 48L,
        ),
    ))

/**
 * The default text (50) is longer than the nb text (46), so the gap between the files shrinks by
 * 4. It is 426 - 370 = 56 here and 473 - 421 = 52 for the next entry.
 */
private fun createAdminPickOrg(): StringResource = StringResource("string:admin_pick_org", "admin_pick_org", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 426L, 46L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 370L, 50L,
        ),
    ))

/**
 * The default text (131) is longer than the nb text (127). Which language is longer varies from
 * entry to entry, so no size can be derived from its counterpart.
 */
private fun createAdminTeamExternalManaged(): StringResource = StringResource("string:admin_team_external_managed", "admin_team_external_managed", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 473L, 127L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 421L, 131L,
        ),
    ))

/**
 * Follows admin_team_external_managed: nb 473 + 127 + 1 = 601, default 421 + 131 + 1 = 553.
 */
private fun createAdminTeamExternalStatus(): StringResource = StringResource("string:admin_team_external_status", "admin_team_external_status", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 601L, 62L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 553L, 58L,
        ),
    ))

/**
 * nb 601 + 62 + 1 = 664 and default 553 + 58 + 1 = 612 come from the status entry before it.
 */
private fun createAdminTeamMissing(): StringResource = StringResource("string:admin_team_missing", "admin_team_missing", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 664L, 62L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 612L, 50L,
        ),
    ))

/**
 * The sizes are equal at 67 bytes. The starts come from nb 664 + 62 + 1 = 727 and default 612 + 50
 * + 1 = 663.
 */
private fun createAdminUserChooseTeams(): StringResource = StringResource("string:admin_user_choose_teams", "admin_user_choose_teams", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 727L, 67L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 663L, 67L,
        ),
    ))

/**
 * nb 727 + 67 + 1 = 795 and default 663 + 67 + 1 = 731. The gap between the files stays at 64
 * because the previous entry has the same size in both.
 */
private fun createAdminUserNoTeams(): StringResource = StringResource("string:admin_user_no_teams", "admin_user_no_teams", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 795L, 63L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 731L, 55L,
        ),
    ))

/**
 * Here the file order differs from the order of these functions. assign sits after assigned in
 * both files: nb 975 + 28 + 1 = 1004, default 895 + 28 + 1 = 924. Offsets therefore cannot be
 * assumed to rise with declaration order.
 */
private fun createAssign(): StringResource = StringResource("string:assign", "assign", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 1004L, 22L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 924L, 22L,
        ),
    ))

/**
 * In both files this entry directly follows admin_user_no_teams: nb 795 + 63 + 1 = 859, default
 * 731 + 55 + 1 = 787. assign_admin_users and assigned come next, and assign comes after them.
 */
private fun createAssignAdminUserTo(): StringResource = StringResource("string:assign_admin_user_to", "assign_admin_user_to", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 859L, 60L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 787L, 56L,
        ),
    ))

/**
 * nb 859 + 60 + 1 = 920 and default 787 + 56 + 1 = 844. Its own end leads on to assigned.
 */
private fun createAssignAdminUsers(): StringResource = StringResource("string:assign_admin_users", "assign_admin_users", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 920L, 54L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 844L, 50L,
        ),
    ))

/**
 * Sits between assign_admin_users and assign in both files: nb 920 + 54 + 1 = 975, default 844 +
 * 50 + 1 = 895.
 */
private fun createAssigned(): StringResource = StringResource("string:assigned", "assigned", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 975L, 28L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 895L, 28L,
        ),
    ))

/**
 * Follows assign, not assigned: nb 1004 + 22 + 1 = 1027, default 924 + 22 + 1 = 947.
 */
private fun createConfirmDeleteJob(): StringResource = StringResource("string:confirm_delete_job", "confirm_delete_job", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 1027L, 86L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 947L, 82L,
        ),
    ))

/**
 * The starts come from confirm_delete_job: nb 1027 + 86 + 1 = 1114, default 947 + 82 + 1 = 1030.
 */
private fun createFailedToDelete(): StringResource = StringResource("string:failed_to_delete", "failed_to_delete", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 1114L, 48L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 1030L, 48L,
        ),
    ))

/**
 * Comes last of the three failed_ entries. Its ends, nb 1250 + 46 + 1 = 1297 and default 1166 + 42
 * + 1 = 1209, give the start of mobile_number_info.
 */
private fun createFailedToSave(): StringResource = StringResource("string:failed_to_save", "failed_to_save", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 1250L, 46L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 1166L, 42L,
        ),
    ))

/**
 * In both files this entry precedes failed_to_save: nb 1163 + 86 + 1 = 1250, default 1079 + 86 + 1
 * = 1166. An entry's position cannot be found from its name alone. It must be read from the
 * offsets.
 */
private fun createFailedToSaveOrgNotCreated(): StringResource = StringResource("string:failed_to_save_org_not_created", "failed_to_save_org_not_created", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 1163L, 86L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 1079L, 86L,
        ),
    ))

/**
 * nb 1297 + 86 + 1 = 1384 and default 1209 + 82 + 1 = 1292 are where no_orgs_without_admin starts.
 */
private fun createMobileNumberInfo(): StringResource = StringResource("string:mobile_number_info", "mobile_number_info", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 1297L, 86L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 1209L, 82L,
        ),
    ))

/**
 * This is the largest entry, and the default text (529) is longer than the nb text (489). The next
 * entry starts at 1384 + 489 + 1 = 1874 in nb and at 1292 + 529 + 1 = 1822 in default.
 */
private fun createNoOrgsWithoutAdmin(): StringResource = StringResource("string:no_orgs_without_admin", "no_orgs_without_admin", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 1384L, 489L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 1292L, 529L,
        ),
    ))

/**
 * The sizes are equal at 133 bytes, and this entry starts right after no_orgs_without_admin, at
 * 1874 and 1822.
 */
private fun createOrgAdminDetailsUnavailable(): StringResource = StringResource("string:org_admin_details_unavailable", "org_admin_details_unavailable", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 1874L, 133L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 1822L, 133L,
        ),
    ))

/**
 * Both sizes are 45 and the starts follow the chain: nb 1874 + 133 + 1 = 2008, default 1822 + 133
 * + 1 = 1956.
 */
private fun createOrgAdminSubtitlePrefix(): StringResource = StringResource("string:org_admin_subtitle_prefix", "org_admin_subtitle_prefix", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 2008L, 45L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 1956L, 45L,
        ),
    ))

/**
 * nb 2008 + 45 + 1 = 2054 and default 1956 + 45 + 1 = 2002. The default text is 8 bytes longer, so
 * the next nb start, 2133, is 44 bytes ahead of default 2089 instead of 52.
 */
private fun createOrgExternallyManaged(): StringResource = StringResource("string:org_externally_managed", "org_externally_managed", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 2054L, 78L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 2002L, 86L,
        ),
    ))

/**
 * nb 2054 + 78 + 1 = 2133 and default 2002 + 86 + 1 = 2089. The size of 48 matches in both files.
 */
private fun createOrgInfo(): StringResource = StringResource("string:org_info", "org_info", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 2133L, 48L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 2089L, 48L,
        ),
    ))

/**
 * nb 2133 + 48 + 1 = 2182 and default 2089 + 48 + 1 = 2138.
 */
private fun createOrgsWithAdmin(): StringResource = StringResource("string:orgs_with_admin", "orgs_with_admin", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 2182L, 67L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 2138L, 63L,
        ),
    ))

/**
 * nb 2182 + 67 + 1 = 2250 and default 2138 + 63 + 1 = 2202.
 */
private fun createOrgsWithoutAdmin(): StringResource = StringResource("string:orgs_without_admin", "orgs_without_admin", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 2250L, 70L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 2202L, 70L,
        ),
    ))

/**
 * nb 2250 + 70 + 1 = 2321 and default 2202 + 70 + 1 = 2273.
 */
private fun createSearchHintOrg(): StringResource = StringResource("string:search_hint_org", "search_hint_org", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 2321L, 55L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 2273L, 55L,
        ),
    ))

/**
 * Its ends, nb 2377 + 44 + 1 = 2422 and default 2329 + 40 + 1 = 2370, are where work_team begins
 * in each file.
 */
private fun createShowHideColumn(): StringResource = StringResource("string:show_hide_column", "show_hide_column", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 2377L, 44L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 2329L, 40L,
        ),
    ))

/**
 * This entry has the highest offsets listed. It ends at byte 2422 + 33 = 2455 in nb and 2370 + 29
 * = 2399 in default. An entry added after it would start one byte later, at 2456 and 2400.
 */
private fun createWorkTeam(): StringResource = StringResource("string:work_team", "work_team", setOf(
        ResourceItem(
            setOf(LanguageQualifier("nb"),),
            "composeResources/alvoZo/values-nb/strings.commonMain.cvr", 2422L, 33L,
        ),
        ResourceItem(
            emptySet(),
            "composeResources/alvoZo/values/strings.commonMain.cvr", 2370L, 29L,
        ),
    ))
