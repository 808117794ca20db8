/*
 * Re-reads per-key booleans from the store's sync settings each time the upstream Int flow emits,
 * emitting one new map per upstream value.
 */
package no.callelor.feltlogger.datasources.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanMapFlow(
    private val source: Flow<Int>,
    private val keys: List<(String)>,
    private val manager: SettingsStore
) : Flow<Map<(String), (Boolean)>> {
    override suspend fun collect(flowCollector: FlowCollector<Map<(String), (Boolean)>>) {
        return source.collect(FlowCollector { _ ->
            val map = LinkedHashMap<String, Boolean>(16);
            // Duplicate keys are dropped and first-seen order kept; an empty key list still emits
            // an empty map.
            for (orgId in keys.distinct()) {
                val shared = manager.syncSettings.isSharePlannerPositionEnabledForOrg(orgId);
                map.put(orgId, shared);
            };
            flowCollector.emit(map);
        })
    }

}
