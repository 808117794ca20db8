package no.callelor.feltlogger.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEmpty
import no.callelor.feltlogger.viewmodels.VolumeOverview

/**
 * Forwards the harvest flow while granted, falling back to null on errors or when it
 * completes without a value; emits a single null otherwise.
 */
class FetchOrderLambda(
    private val orderRepository: OrderRepository,
    private val orgNum: String, private val orderId: String
    ) : suspend (FlowCollector<VolumeOverview?>, Boolean) -> Unit {

    override suspend fun invoke(
        flow: FlowCollector<VolumeOverview?>,
        userFlightGranted: Boolean
    ) {
        val result = if (userFlightGranted) {
            // catch turns an upstream failure into a single null, so the outer flow completes
            // normally.
            orderRepository.harvestStrore.observeHarvest(orgNum, orderId).catch {
                emit(null)
            }.onEmpty {
                emit(null)
            }
        } else {
            flowOf(null)
        }
        // Suspends until the chosen flow completes.
        flow.emitAll(result)
    }
}
