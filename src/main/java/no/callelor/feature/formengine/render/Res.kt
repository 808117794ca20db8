/*
 * Typed handles to this package's string resources. Each extension property on Res.string passes
 * the package name, a key and four fixed numbers to packedString, and builds its value again on
 * every read.
 */
package no.callelor.feature.formengine.render

import app.resources.packedString
import org.jetbrains.compose.resources.StringResource

// Compose resources of package no.callelor.feature.formengine.render. A string points at its (offset, size) entry in
// composeResources/no.callelor.feature.formengine.render/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/no.callelor.feature.formengine.render/drawable/.

object Res {
    /**
     * Empty objects that serve only as receivers, so the properties below read as
     * Res.string.table_empty. No drawables are declared here.
     */
    object string
    object drawable
}

/**
 * The key text repeats the property name. Renaming the property alone keeps reading the same
 * resource, because only the string argument selects it.
 */
val Res.string.table_empty: StringResource get() = packedString("no.callelor.feature.formengine.render", "table_empty", 118, 35, 122, 31)

val Res.string.unsaved_changes_title: StringResource get() = packedString("no.callelor.feature.formengine.render", "unsaved_changes_title", 306, 61, 306, 49)

val Res.string.unsaved_changes_message: StringResource get() = packedString("no.callelor.feature.formengine.render", "unsaved_changes_message", 230, 75, 234, 71)

val Res.string.unsaved_changes_confirm: StringResource get() = packedString("no.callelor.feature.formengine.render", "unsaved_changes_confirm", 154, 39, 154, 39)

val Res.string.unsaved_changes_dismiss: StringResource get() = packedString("no.callelor.feature.formengine.render", "unsaved_changes_dismiss", 194, 35, 194, 39)

val Res.string.error_generic: StringResource get() = packedString("no.callelor.feature.formengine.render", "error_generic", 10, 41, 10, 49)

val Res.string.error_unavailable: StringResource get() = packedString("no.callelor.feature.formengine.render", "error_unavailable", 52, 65, 60, 61)
