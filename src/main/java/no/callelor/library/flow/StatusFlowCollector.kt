/*
 * Casts each value to MachineSettings and emits its machineType downstream. A value of any other
 * type throws ClassCastException.
 */
package no.callelor.library.flow

import no.callelor.library.machine.MachineType

class StatusFlowCollector<T>(private val upstream: kotlinx.coroutines.flow.FlowCollector<MachineType>) :
    kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        upstream.emit(
            (value as MachineSettings).machineType
        )
    }
}
