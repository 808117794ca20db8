/*
 * A Boolean flow for one key: each collect re-collects the upstream and feeds every value through
 * a new FlagPrefCollector.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.b.b.a.g_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlagPrefFlow(
    private val upstream: Flow<g_2>,
    private val prefKey: PrefKeys,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FlagPrefCollector(collector, prefKey))
    }
}
