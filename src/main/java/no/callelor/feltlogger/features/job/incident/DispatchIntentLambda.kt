/*
 * Wraps an incident action in a suspend function object; invoking it ignores the scope argument
 * and routes the action through the view model's repository.
 */
package no.callelor.feltlogger.features.job.incident

import kotlinx.coroutines.CoroutineScope
import no.callelor.feltlogger.features.job.incident.model.IncidentAction

private class DispatchIntentLambda(
    private val viewModel: IncidentViewModel,
    private val intent: IncidentAction,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.repository.route(intent)
    }
}
