/*
 * Declares typed handles to Compose string and drawable resources as extension properties on empty
 * receiver objects, so callers write Res.string.opening_session or Icon.ArrowRight. Each getter
 * calls packedString or packedDrawable again on every read. Most entries point into package
 * shared, but remainingTasks reads from the resources module and noFolderSelected from the app
 * module.
 */
package shared

import app.resources.packedDrawable
import app.resources.packedString
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

// Compose resources of package shared. A string points at its (offset, size) entry in
// composeResources/shared/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/shared/drawable/.

object Res {
    /**
     * Empty objects used only as receivers for the extension properties below; they hold no state.
     */
    object string
    object drawable
}

val Res.string.opening_session: StringResource get() = packedString("shared", "opening_session", 39, 51, 39, 55)

object ExportKeys

val ExportKeys.remainingTasks: StringResource get() = packedString("resources", "remaining_tasks_list", 4396, 56, 4444, 48)

object Icon

val Icon.ArrowRight: DrawableResource get() = packedDrawable("shared", "ic_arrow_right.xml")

object SharedStrings

val SharedStrings.positionSaveTitle: StringResource get() = packedString("shared", "position_save_title", 193, 59, 205, 59)

val SharedStrings.positionResetTitle: StringResource get() = packedString("shared", "position_reset_title", 132, 60, 136, 68)

val SharedStrings.labelPrefix: StringResource get() = packedString("shared", "label_prefix", 10, 28, 10, 28)

val app.resources.Strings.noFolderSelected: StringResource get() = packedString("app", "no_dir", 24529, 38, 23973, 42)

val app.resources.Strings.permissionTitle: StringResource get() = packedString("shared", "permission_title", 91, 40, 95, 40)
