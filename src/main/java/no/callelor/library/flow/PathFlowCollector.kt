/*
 * Casts each value to MachineSettings and emits its attachment directory downstream. A value of
 * any other type throws ClassCastException.
 */
package no.callelor.library.flow

class PathFlowCollector<T>(private val upstream: kotlinx.coroutines.flow.FlowCollector<String?>) :
    kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        upstream.emit(
            (value as MachineSettings).machineAttachmentDirectory
        )
    }
}
