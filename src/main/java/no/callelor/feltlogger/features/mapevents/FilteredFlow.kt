/*
 * Collecting this flow wraps the downstream collector in a FilteringCollector, so the type check
 * runs inside the upstream's own collect call.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.datasources.go.session.MapIdentify

/**
 * Passes on only the [MapIdentify] values of [upstream].
 */
class FilteredFlow(
    private val upstream: Flow<Any>
) : Flow<MapIdentify> {
    override suspend fun collect(collector: FlowCollector<MapIdentify>) {
        val filter = FilteringCollector<Any>(collector)
        upstream.collect(filter)
    }
}
