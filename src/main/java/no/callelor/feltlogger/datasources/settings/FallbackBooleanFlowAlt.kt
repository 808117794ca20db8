/*
 * Cold Boolean flow: each collect runs the Preferences upstream through a FallbackAltCollector, so
 * every snapshot emits the fallback key's value or its default.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FallbackBooleanFlowAlt(
    private val upstream: Flow<Preferences>,
    private val defaults: SettingsStore,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FallbackAltCollector(collector, defaults))
    }
}
