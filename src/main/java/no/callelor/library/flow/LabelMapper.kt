/*
 * Passes each settings value on as its machineDirectory, and null values go through unchanged.
 */
package no.callelor.library.flow

import kotlinx.coroutines.flow.FlowCollector as k

class LabelMapper(private val collector: k<String?>) :k<MachineSettings>{
    override suspend fun emit(settings: MachineSettings) {
        collector.emit(settings.machineDirectory)
    }
}
