/*
 * Builds handles to packed strings and drawables through packedString and packedDrawable, in
 * several accessor shapes: extension properties on Res.string and on key objects, functions on
 * objects that take a marker argument, and top-level functions. A new handle is built on each
 * read. The directory argument, not this package, decides which table is read, and several
 * accessors here read the app, common or commonresources tables.
 */
package appresources

import app.resources.packedDrawable
import app.resources.packedString
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

// Compose resources of package appresources. A string points at its (offset, size) entry in
// composeResources/appresources/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/appresources/drawable/.

object Res {
    /**
     * These are receivers only; the keys are extension properties such as map_settings_title.
     */
    object string
    object drawable
}

/**
 * The Bokmål text is the 50 bytes from offset 248 of values-nb, and the default is the 42 bytes
 * from offset 256 of values.
 */
val Res.string.map_settings_title: StringResource get() = packedString("appresources", "map_settings_title", 248, 50, 256, 42)

object AppResourceEnvironment {
    // Returns the object itself, giving callers a value to pass as the env argument of the
    // AppStrings functions.
    val INSTANCE: AppResourceEnvironment get() = this
}

/**
 * Each call builds a new handle. Every function except permissionsSectionTitle reads the app
 * directory's tables, not the appresources ones.
 */
object AppStrings {
    fun foregroundLocationTitle(env: AppResourceEnvironment): StringResource = packedString("app", "on_boarding_location_permission_title", 27305, 61, 26681, 65)

    fun locationServiceTitle(env: AppResourceEnvironment): StringResource = packedString("app", "on_boarding_location_service_title", 27492, 66, 26864, 66)

    fun locationServiceDescription(env: AppResourceEnvironment): StringResource = packedString("app", "on_boarding_location_service_description", 27367, 124, 26747, 116)

    fun locationAccuracyTitle(env: AppResourceEnvironment): StringResource = packedString("app", "on_boarding_location_accuracy_title", 27045, 71, 26413, 67)

    fun locationAccuracyDescription(env: AppResourceEnvironment): StringResource = packedString("app", "on_boarding_location_accuracy_description", 26911, 133, 26287, 125)

    fun notificationTitle(env: AppResourceEnvironment): StringResource = packedString("app", "on_boarding_notification_permission_title", 28042, 65, 27414, 69)

    /**
     * Reads the appresources tables, where the Bokmål entry (69 bytes) and the default entry (57
     * bytes) both start at offset 299.
     */
    fun permissionsSectionTitle(env: AppResourceEnvironment): StringResource = packedString("appresources", "permissions_section_title", 299, 69, 299, 57)
}

/**
 * An empty object that serves only as the receiver of featureDetailsTitle.
 */
object AppStringKeys

/**
 * Built anew on each read of the property.
 */
val AppStringKeys.featureDetailsTitle: StringResource get() = packedString("appresources", "feature_details_title", 40, 57, 44, 49)

/**
 * The argument type of the ExportKeys functions.
 */
object ResourceKeys

object ExportKeys {
    fun updateButtonLabel(keys: ResourceKeys): StringResource = packedString("appresources", "update_button_label", 438, 39, 414, 35)

    /**
     * Points at the same common entry as common's Res.string.cancel: 22 bytes from offset 10 in
     * both tables.
     */
    fun cancelButtonLabel(keys: ResourceKeys): StringResource = packedString("common", "cancel", 10, 22, 10, 22)
}

object IconGroup {
    /**
     * Returns the object itself, for use as the argument of iconFor.
     */
    val key: IconGroup get() = this
}

object IconKeys {
    /**
     * Every call returns the same drawable, with id drawable:ic_person_24dp (the file name without
     * its extension), read whole from the app drawable folder.
     */
    fun iconFor(group: IconGroup): DrawableResource = packedDrawable("app", "ic_person_24dp.xml")
}

object KeyLocale {
    /**
     * Returns the object itself, the argument that SettingsKeys and ShareKeys take.
     */
    val default: KeyLocale get() = this
}

object SettingsKeys {
    fun shareUsers(locale: KeyLocale): StringResource = packedString("appresources", "users_and_teams", 478, 43, 450, 43)

    fun shareTitle(locale: KeyLocale): StringResource = packedString("appresources", "account_title", 10, 29, 10, 33)
}

object ShareKeys {
    fun exportTitle(locale: KeyLocale): StringResource = packedString("appresources", "feltlogg_user", 98, 41, 94, 41)

    /**
     * Points at the same commonresources entry as CommonResourceKeys.logOut.
     */
    fun logout(locale: KeyLocale): StringResource = packedString("commonresources", "log_out", 189, 27, 181, 27)
}

/**
 * The argument type of the top-level get functions below.
 */
object StringKeys

/**
 * Points at the same app entry as TeamStrings.getLoginValue in commonresources.
 */
fun getLogin(keys: StringKeys): StringResource = packedString("app", "login", 21106, 25, 20682, 21)

fun getUserManual(keys: StringKeys): StringResource = packedString("app", "user_manual", 34158, 35, 33506, 35)

fun getVsysIdBadge(keys: StringKeys): StringResource = packedString("app", "vsys_id_badge", 34751, 33, 34095, 33)

/**
 * The Bokmål entry is 169 bytes from offset 37409, and the default is 137 bytes from offset 36601.
 */
fun getVsysidSettingsLoginDescription(keys: StringKeys): StringResource = packedString("app", "vsysid_settings_login_description", 37409, 169, 36601, 137)

/**
 * The properties from here on extend app.resources types, and each read builds a new handle.
 */
val app.resources.AppStrings.productionWarningTitle: StringResource get() = packedString("appresources", "production_warning_title", 369, 68, 357, 56)

val app.resources.AppStrings.legacyLauncherUpdateMessage: StringResource get() = packedString("app", "legacy_launcher_update_message", 20119, 250, 19739, 234)

val app.resources.AppStrings.machine: StringResource get() = packedString("app", "machine", 22619, 23, 22163, 27)

val app.resources.AppStrings.machineType: StringResource get() = packedString("app", "machine_type", 22582, 36, 22126, 36)

val app.resources.AppStrings.machineDirectory: StringResource get() = packedString("app", "machine_directory", 21352, 65, 20916, 61)

val app.resources.AppStrings.machineGnssPosition: StringResource get() = packedString("app", "machine_gnss_position", 22491, 57, 22035, 57)

val app.resources.AppStrings.mapGraphicsBlending: StringResource get() = packedString("app", "map_graphics_blending", 23033, 61, 22569, 61)

val app.resources.AppStrings.mapGraphicsBlendingMessage: StringResource get() = packedString("app", "map_graphics_blending_message", 22903, 129, 22451, 117)

val app.resources.AppStrings.mapMultitouch: StringResource get() = packedString("app", "map_multitouch", 23198, 50, 22734, 54)

val app.resources.AppStrings.mapMultitouchMessage: StringResource get() = packedString("app", "map_multitouch_message", 23095, 102, 22631, 102)

val app.resources.AppStrings.mapRotationLocked: StringResource get() = packedString("app", "map_rotation_locked", 23620, 51, 23116, 51)

val app.resources.AppStrings.mapRotationLockedMessage: StringResource get() = packedString("app", "map_rotation_locked_message", 23504, 115, 23008, 107)

val app.resources.AppStrings.fullscreenTitle: StringResource get() = packedString("appresources", "fullscreen_title", 207, 40, 215, 40)

val app.resources.AppStrings.fullscreenDescription: StringResource get() = packedString("appresources", "fullscreen_description", 140, 66, 136, 78)

val app.resources.StringResources.harvesterCalibration: StringResource get() = packedString("app", "harvester_calibration", 18320, 61, 18052, 57)

val app.resources.StringResources.noControlFileUploaded: StringResource get() = packedString("app", "no_control_file_uploaded", 24456, 72, 23908, 64)

val app.resources.StringResources.lastReported: StringResource get() = packedString("app", "last_reported", 19989, 41, 19621, 41)
