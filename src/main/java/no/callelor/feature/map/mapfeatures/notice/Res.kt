package no.callelor.feature.map.mapfeatures.notice

import app.resources.packedDrawable
import org.jetbrains.compose.resources.DrawableResource

// Compose resources of package no.callelor.feature.map.mapfeatures.notice. A string points at its (offset, size) entry in
// composeResources/no.callelor.feature.map.mapfeatures.notice/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/no.callelor.feature.map.mapfeatures.notice/drawable/.

object Res {
    object string
    object drawable
}

val Res.drawable.tap_map: DrawableResource get() = packedDrawable("no.callelor.feature.map.mapfeatures.notice", "tap_map.xml")

val Res.drawable.draw_area: DrawableResource get() = packedDrawable("no.callelor.feature.map.mapfeatures.notice", "draw_area.xml")

val Res.drawable.machine: DrawableResource get() = packedDrawable("no.callelor.feature.map.mapfeatures.notice", "machine.xml")

val Res.drawable.measure_length: DrawableResource get() = packedDrawable("no.callelor.feature.map.mapfeatures.notice", "measure_length.xml")

val Res.drawable.measure_area: DrawableResource get() = packedDrawable("no.callelor.feature.map.mapfeatures.notice", "measure_area.xml")
