package adminstrings

import app.resources.packedString
import org.jetbrains.compose.resources.StringResource

// Compose resources of package adminstrings. A string points at its (offset, size) entry in
// composeResources/adminstrings/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/adminstrings/drawable/.

val app.alvozo.strings.AlvoZoStrings.adminTeamExternalManaged: StringResource get() = packedString("alvoZo", "admin_team_external_managed", 473, 127, 421, 131)

val app.alvozo.strings.AlvoZoStrings.adminNoFeltBoksForTeam: StringResource get() = packedString("alvoZo", "admin_no_felt_boks_for_team", 157, 111, 145, 83)

val app.alvozo.strings.AlvoZoStrings.adminMachineFeltBoks: StringResource get() = packedString("alvoZo", "admin_machine_felt_boks", 85, 71, 73, 71)

val app.alvozo.strings.AlvoZoStrings.failedToSaveOrgNotCreated: StringResource get() = packedString("alvoZo", "failed_to_save_org_not_created", 1163, 86, 1079, 86)

val app.alvozo.strings.AlvoZoStrings.failedToDelete: StringResource get() = packedString("alvoZo", "failed_to_delete", 1114, 48, 1030, 48)

val app.alvozo.strings.AlvoZoStrings.failedToSave: StringResource get() = packedString("alvoZo", "failed_to_save", 1250, 46, 1166, 42)
