package designresources

import app.resources.packedDrawable
import org.jetbrains.compose.resources.DrawableResource

// Compose resources of package designresources. A string points at its (offset, size) entry in
// composeResources/designresources/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/designresources/drawable/.

object Drawables {
    val instance: Drawables get() = this
}

object DrawableAccessors {
    fun getSuccessIcon(drawables: Drawables): DrawableResource = packedDrawable("designresources", "ic_success.xml")

    fun getFailureIcon(drawables: Drawables): DrawableResource = packedDrawable("designresources", "ic_failure.xml")
}
