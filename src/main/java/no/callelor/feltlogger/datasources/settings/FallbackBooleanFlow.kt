/*
 * Cold Boolean flow: each collect runs the Preferences upstream through a FallbackCollector, so
 * every snapshot emits the primary key's value or its default.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FallbackBooleanFlow(
    private val upstream: Flow<Preferences>,
    private val defaults: SettingsStore,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FallbackCollector(collector, defaults))
    }
}
