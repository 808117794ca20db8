/*
 * Exposes the secondary boolean setting as a flow built over a flow of preference snapshots.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SecondBooleanFlow(
    private val upstream: Flow<Preferences>,
    private val settings: SettingsStore,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A new wrapper on each call keeps separate collections independent.
        upstream.collect(SecondBooleanFlowCollector(collector, settings))
    }
}
