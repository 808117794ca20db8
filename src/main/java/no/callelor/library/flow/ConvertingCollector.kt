/*
 * Forwards each upstream settings value's serial GNSS setting to the downstream collector, cast to
 * S without a runtime check.
 */
package no.callelor.library.flow

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.library.machine2.SettingsBase

internal class ConvertingCollector<T : MachineSettings, S : SettingsBase>(private val downstream: FlowCollector<S>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val setting = (value.machineSerialGNSSSetting as S)
        downstream.emit(setting)
    }
}
