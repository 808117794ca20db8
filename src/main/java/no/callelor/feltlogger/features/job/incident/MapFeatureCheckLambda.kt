package no.callelor.feltlogger.features.job.incident

import no.callelor.common.model.map.EditRequest
import no.callelor.feltlogger.features.job.edit.runEditCheck
import no.callelor.feltlogger.features.navigation2.MapBackStack

/** Hands an edit request to the map workflow, reporting whether editing started. */
internal class MapFeatureCheckLambda(
    private val mapWorkflow: MapBackStack
) : suspend (EditRequest, () -> Boolean) -> Boolean {
    /**
     * This class never calls check itself; it goes to runEditCheck together with the map workflow
     * and the request.
     */
    override suspend fun invoke(request: EditRequest, check: () -> Boolean): Boolean =
        runEditCheck(mapWorkflow, request, check)
}
