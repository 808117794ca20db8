/*
 * Adapts runEditCheck into a suspend function that takes an edit request and a check. It uses the
 * back stack given at construction and returns runEditCheck's Boolean.
 */
package no.callelor.feltlogger.features.job.remainingtasks

import no.callelor.common.model.map.EditRequest
import no.callelor.feltlogger.features.job.edit.runEditCheck
import no.callelor.feltlogger.features.navigation2.MapBackStack

internal class StartEditingLambda(
    private val mapWorkflow: MapBackStack,
) {
    suspend operator fun invoke(request: EditRequest, check: () -> Boolean): Boolean =
        runEditCheck(mapWorkflow, request, check)
}
