/*
 * Turns a stream of preference snapshots into MachineSettings values. Each collection builds a new
 * SettingsMapper around its own collector.
 */
package no.callelor.library.flow

import androidx.datastore.preferences.core.Preferences as g
import kotlinx.coroutines.flow.Flow as j
import kotlinx.coroutines.flow.FlowCollector as k

class SettingsFlow(private val upstream:j<g>, private val owner:MachineSettingsRepository):j<MachineSettings> {
    override suspend fun collect(collector: k<MachineSettings>) {
        upstream.collect(SettingsMapper(collector, owner))
    }

}
