package generated

import app.resources.packedString
import org.jetbrains.compose.resources.StringResource

// Compose resources of package generated. A string points at its (offset, size) entry in
// composeResources/generated/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/generated/drawable/.

object Res {
    object string
    object drawable
}

val Res.string.sheet_title: StringResource get() = packedString("generated", "sheet_title", 10, 27, 10, 23)
