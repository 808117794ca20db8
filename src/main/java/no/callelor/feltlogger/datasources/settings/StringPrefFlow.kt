/*
 * A nullable String flow for one key: every collect re-collects the upstream through a new
 * StringPrefCollector, so nulls reach the collector as they are.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.b.b.a.g_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringPrefFlow(
    private val upstream: Flow<g_2>,
    private val prefKey: PrefKeys
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(StringPrefCollector(collector, prefKey))
    }
}
