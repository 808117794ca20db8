/*
 * A ThemeMode flow for one key: each collect re-collects the upstream through a new
 * ThemeModeCollector, which maps values it does not recognise to Auto.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.b.b.a.g_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ThemeModeFlow(
    private val upstream: Flow<g_2>,
    private val prefKey: PrefKeys
) :
    Flow<ThemeMode> {

    override suspend fun collect(collector: FlowCollector<ThemeMode>) {
        upstream.collect(ThemeModeCollector(collector, prefKey))
    }

}
