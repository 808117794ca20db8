package no.callelor.feltlogger.features.job.incident

import app.resources.packedString
import org.jetbrains.compose.resources.StringResource

// Compose resources of package no.callelor.feltlogger.features.job.incident. A string points at its (offset, size) entry in
// composeResources/no.callelor.feltlogger.features.job.incident/values(-nb)/strings.commonMain.cvr on the classpath; a drawable is a
// file under composeResources/no.callelor.feltlogger.features.job.incident/drawable/.

object Res {
    object string
    object drawable
}

val Res.string.incident_traffic_lights_resume_failed: StringResource get() = packedString("no.callelor.feltlogger.features.job.incident", "incident_traffic_lights_resume_failed", 10, 97, 10, 101)
