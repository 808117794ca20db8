package uiresources

import app.resources.packedDrawable
import app.resources.packedString
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

// Compose resources of package uiresources. A string points at its (offset, size) entry in
// composeResources/uiresources/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/uiresources/drawable/.

object Res {
    object string
    object drawable
}

val Res.drawable.close: DrawableResource get() = packedDrawable("app", "ic_close_black_24dp.xml")

val Res.string.openSettings: StringResource get() = packedString("uiresources", "open_settings", 10, 49, 10, 41)
