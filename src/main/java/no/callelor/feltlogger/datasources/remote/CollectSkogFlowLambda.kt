/*
 * Builds a chain of wrapped flows from the store's session events and feeds every value it yields
 * into a collector that the caller supplies.
 */
package no.callelor.feltlogger.datasources.remote

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CollectSkogFlowLambda(private val store: ConfigStore) {
    /**
     * emitAll suspends until the combined flow completes. The wrapping order is
     * ForwardedLoadAssortment, then OrgFilteredFlow with orgNum, then SkogFlow.
     */
    suspend operator fun invoke(collector: FlowCollector<Unit>, orgNum: String) =
            collector.emitAll(
                    kotlinx.coroutines.a.m.a(
                            SkogFlow(OrgFilteredFlow(ForwardedLoadAssortment(store.session.getEvents()), orgNum)),
                            SkogFlowTransform()
                    )
            )
}
