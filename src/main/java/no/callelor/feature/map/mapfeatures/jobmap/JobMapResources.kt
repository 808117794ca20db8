package no.callelor.feature.map.mapfeatures.jobmap

import app.resources.packedDrawable
import org.jetbrains.compose.resources.DrawableResource

// Compose resources of package no.callelor.feature.map.mapfeatures.jobmap. A string points at its (offset, size) entry in
// composeResources/no.callelor.feature.map.mapfeatures.jobmap/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/no.callelor.feature.map.mapfeatures.jobmap/drawable/.

object JobMapResources {
    object Drawables

    object DrawableAccessors {
        fun photoPlaceholder(drawables: Drawables): DrawableResource = packedDrawable("no.callelor.feature.map.mapfeatures.jobmap", "photo_placeholder.xml")

        fun mapPlaceholder(drawables: Drawables): DrawableResource = packedDrawable("no.callelor.feature.map.mapfeatures.jobmap", "map_placeholder.xml")
    }
}

object JobMapIcons {
    object Drawables

    object DrawableAccessors {
        fun buttonIcon(drawables: Drawables): DrawableResource = packedDrawable("no.callelor.feature.map.mapfeatures.jobmap", "ic_job_map.xml")
    }
}
