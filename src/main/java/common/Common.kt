package common

import app.resources.packedString
import org.jetbrains.compose.resources.StringResource

// Compose resources of package common. A string points at its (offset, size) entry in
// composeResources/common/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/common/drawable/.

object Res {
    object string
    object drawable
}

val Res.string.cancel: StringResource get() = packedString("common", "cancel", 10, 22, 10, 22)
