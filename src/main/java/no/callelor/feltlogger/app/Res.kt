package no.callelor.feltlogger.app

import app.resources.packedString
import org.jetbrains.compose.resources.StringResource

// Compose resources of package no.callelor.feltlogger.app. A string points at its (offset, size) entry in
// composeResources/no.callelor.feltlogger.app/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/no.callelor.feltlogger.app/drawable/.

object Res {
    object string
    object drawable
}

val Res.string.force_update_message: StringResource get() = packedString("app", "force_update_message", 12111, 88, 11887, 68)

val Res.string.force_update_title: StringResource get() = packedString("no.callelor.feltlogger.app", "force_update_title", 10, 50, 10, 46)
