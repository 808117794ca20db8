/*
 * A Boolean flow for one key: each collect runs the upstream through a new BooleanPrefCollector,
 * so unset values arrive as true.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.b.b.a.g_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanPrefFlow(
    private val upstream: Flow<g_2>,
    private val prefKey: PrefKeys
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(BooleanPrefCollector(collector, prefKey))
    }
}
