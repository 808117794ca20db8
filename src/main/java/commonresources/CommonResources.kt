/*
 * Declares the handles of this package as extension properties on Res and on key objects, and as
 * functions on string objects. Each is built on every read through packedString or packedDrawable.
 * Most read the commonresources tables, but TeamStrings reads the app tables.
 */
package commonresources

import app.resources.packedDrawable
import app.resources.packedString
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

// Compose resources of package commonresources. A string points at its (offset, size) entry in
// composeResources/commonresources/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/commonresources/drawable/.

object Res {
    /**
     * These are receivers only, for the extension properties below.
     */
    object string
    object drawable
}

/**
 * The Bokmål entry is 32 bytes and the default 28 bytes, both starting at offset 424.
 */
val Res.string.no_value: StringResource get() = packedString("commonresources", "no_value", 424, 32, 424, 28)

val Res.string.show_geometry: StringResource get() = packedString("commonresources", "show_geometry", 457, 37, 453, 37)

val Res.string.edit_data: StringResource get() = packedString("commonresources", "edit_data", 155, 33, 151, 29)

val Res.string.copy_to_new_feature: StringResource get() = packedString("commonresources", "copy_to_new_feature", 56, 59, 56, 51)

val Res.string.create_feature: StringResource get() = packedString("commonresources", "create_feature", 116, 38, 108, 42)

val Res.string.map_settings_description: StringResource get() = packedString("commonresources", "map_settings_description", 217, 60, 209, 68)

val Res.string.no_features_found: StringResource get() = packedString("commonresources", "no_features_found", 370, 53, 374, 49)

/**
 * The file is read whole, and its id drops the extension, which gives drawable:ic_feature.
 */
val Res.drawable.ic_feature: DrawableResource get() = packedDrawable("commonresources", "ic_feature.xml")

object CommonResourceKeys

/**
 * Points at the same entry as ShareKeys.logout in appresources.
 */
val CommonResourceKeys.logOut: StringResource get() = packedString("commonresources", "log_out", 189, 27, 181, 27)

object CommonStringKeys

fun getUsersEntrySubtitle(keys: CommonStringKeys): StringResource = packedString("commonresources", "users_entry_subtitle", 495, 52, 491, 52)

object CommonStrings

val CommonStrings.actionFailed: StringResource get() = packedString("commonresources", "action_failed", 10, 45, 10, 45)

object MemberStrings {
    // These take the ResourceEnvironment token from app.resources, and each returns the same entry
    // whatever token is passed.
    fun getBadge(env: app.resources.ResourceEnvironment): StringResource = packedString("commonresources", "member_badge", 278, 28, 278, 28)

    fun getPerson(env: app.resources.ResourceEnvironment): StringResource = packedString("commonresources", "member_person", 307, 29, 307, 29)

    fun getUsers(env: app.resources.ResourceEnvironment): StringResource = packedString("commonresources", "member_users", 337, 32, 337, 36)
}

object TeamStrings {
    /**
     * These read the app directory's tables rather than commonresources.
     */
    fun getNoTeamMemberChosen(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "no_team_member_chosen", 25703, 53, 25099, 53)

    fun getNoTeamChosen(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "no_team_chosen", 25660, 42, 25056, 42)

    /**
     * Points at the same app entry as the top-level getLogin in appresources.
     */
    fun getLoginValue(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "login", 21106, 25, 20682, 21)
}
