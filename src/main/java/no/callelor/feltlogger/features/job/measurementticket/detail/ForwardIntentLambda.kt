/*
 * Wraps one DetailIntent as a suspending function of a CoroutineScope that can be launched
 * directly; invoking it ignores the scope and passes the intent to the repository.
 */
package no.callelor.feltlogger.features.job.measurementticket.detail

import kotlinx.coroutines.CoroutineScope
import no.callelor.feltlogger.features.job.measurementticket.detail.model.DetailIntent

internal class ForwardIntentLambda(
    private val viewModel: MeasurementDetailViewModel,
    private val intent: DetailIntent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.handleIntent(intent)
    }
}
