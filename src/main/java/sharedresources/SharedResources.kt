/*
 * Supplies the Compose resource handles of package sharedresources as extension properties on
 * empty receiver objects, each getter calling packedString or packedDrawable again on every read.
 * A string handle is addressed by module, key and two (offset, size) pairs into the packed strings
 * files; a drawable handle needs only module and file name. The two vsysid entries alone are
 * functions rather than properties, and they read from the app module's file instead of this
 * package's.
 */
package sharedresources

import app.resources.packedDrawable
import app.resources.packedString
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

// Compose resources of package sharedresources. A string points at its (offset, size) entry in
// composeResources/sharedresources/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/sharedresources/drawable/.

object Res {
    /**
     * Receivers only: Res.string and Res.drawable carry the extensions below.
     */
    object string
    object drawable
}

/**
 * The pairs differ (10, 39 against 10, 35), so the two values files hold this text at the same
 * offset but with different sizes.
 */
val Res.string.byHoursOption: StringResource get() = packedString("sharedresources", "by_hours_option", 10, 39, 10, 35)

/**
 * Offsets follow from the previous entry in key order, each being the previous offset plus its
 * size plus one: 10 + 39 + 1 = 50 in the first pair and 10 + 35 + 1 = 46 in the second.
 */
val Res.string.byVolumeOption: StringResource get() = packedString("sharedresources", "by_volume_option", 50, 40, 46, 36)

/**
 * Drawables carry no offsets; the handle names a file under this package's drawable folder.
 */
val Res.drawable.ic_primary_detail: DrawableResource get() = packedDrawable("sharedresources", "ic_primary_detail.xml")

val Res.drawable.ic_secondary_detail: DrawableResource get() = packedDrawable("sharedresources", "ic_secondary_detail.xml")

val Res.drawable.ic_description: DrawableResource get() = packedDrawable("sharedresources", "ic_description.xml")

/**
 * KeyLocale, ResourceKeys and SharedStrings only change how callers spell a name; all their
 * sharedresources entries read from the same packed file.
 */
object KeyLocale

val KeyLocale.featureNotFound: StringResource get() = packedString("sharedresources", "feature_not_found", 353, 49, 341, 57)

object ResourceKeys

val ResourceKeys.progress: StringResource get() = packedString("sharedresources", "progress", 607, 28, 595, 28)

val ResourceKeys.format: StringResource get() = packedString("sharedresources", "format", 448, 30, 440, 30)

val ResourceKeys.developerTitle: StringResource get() = packedString("sharedresources", "developer_title", 289, 35, 277, 35)

val ResourceKeys.footerTitle: StringResource get() = packedString("sharedresources", "footer_title", 403, 44, 399, 40)

val ResourceKeys.pickControlFile: StringResource get() = packedString("sharedresources", "pick_control_file", 569, 37, 553, 41)

val ResourceKeys.onDevice: StringResource get() = packedString("sharedresources", "on_device", 547, 21, 531, 21)

/**
 * The chain continues here: 50 + 40 + 1 = 91 and 46 + 36 + 1 = 83, the end of by_volume_option.
 */
val ResourceKeys.calibrationApproved: StringResource get() = packedString("sharedresources", "calibration_approved", 91, 56, 83, 56)

val ResourceKeys.calibrationWarning: StringResource get() = packedString("sharedresources", "calibration_warning", 201, 55, 193, 55)

val ResourceKeys.calibrationInfo: StringResource get() = packedString("sharedresources", "calibration_info", 148, 52, 140, 52)

object SharedStrings {
    // Reads from the app module's file, so its offsets (37245 and 36445) lie far beyond this
    // package's entries, which end before 680.
    fun vsysidLoginUpdatedTitle(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "vsysid_login_updated_title", 37245, 82, 36445, 82)

    fun vsysidLoginUpdatedBody(env: app.resources.ResourceEnvironment): StringResource = packedString("app", "vsysid_login_updated_body", 37055, 189, 36283, 161)
}

val SharedStrings.storedDataLabel: StringResource get() = packedString("sharedresources", "stored_data_label", 636, 41, 624, 41)

val SharedStrings.default: StringResource get() = packedString("sharedresources", "default", 257, 31, 249, 27)

val SharedStrings.harvester: StringResource get() = packedString("sharedresources", "harvester", 513, 33, 501, 29)

val SharedStrings.forwarder: StringResource get() = packedString("sharedresources", "forwarder", 479, 33, 471, 29)

val SharedStrings.exportPath: StringResource get() = packedString("sharedresources", "export_path", 325, 27, 313, 27)
