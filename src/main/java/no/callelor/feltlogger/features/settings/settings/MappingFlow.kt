/*
 * Cold flow that wraps a nullable-string upstream and collects it through MappingCollector, so
 * collectors receive SettingValue items.
 */
package no.callelor.feltlogger.features.settings.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappingFlow(private val upstream: Flow<String?>) : Flow<SettingValue> {
    override suspend fun collect(collector: FlowCollector<SettingValue>) {
        upstream.collect(MappingCollector(collector))
    }
}
