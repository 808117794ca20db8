package no.callelor.feltlogger.features.map.loads

import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.viewmodels.ForwardedLoadOverlap

/** The overlap warning under the name the volume screens call it by. */
object WarningBuilder {
    suspend fun buildWarning(resources: ResourceProvider, overlaps: List<ForwardedLoadOverlap>) = resources.buildWarning(overlaps)

    suspend fun build(resources: ResourceProvider, overlaps: List<ForwardedLoadOverlap>) = resources.buildWarning(overlaps)
}
