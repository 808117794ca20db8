package no.callelor.feature.map.mapfeatures.identify

import app.resources.packedDrawable
import org.jetbrains.compose.resources.DrawableResource

// Compose resources of package no.callelor.feature.map.mapfeatures.identify. A string points at its (offset, size) entry in
// composeResources/no.callelor.feature.map.mapfeatures.identify/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/no.callelor.feature.map.mapfeatures.identify/drawable/.

object Res {
    object string
    object drawable
}

val Res.drawable.ic_edit: DrawableResource get() = packedDrawable("mapresources", "ic_edit.xml")

val Res.drawable.ic_close: DrawableResource get() = packedDrawable("app", "ic_close_black_24dp.xml")

val Res.drawable.ic_arrow_back: DrawableResource get() = packedDrawable("resources", "ic_back.xml")
