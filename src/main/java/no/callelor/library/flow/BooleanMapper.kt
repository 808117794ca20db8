/*
 * Passes each settings value downstream as its startAppFullScreen flag, emitting once per upstream
 * value.
 */
package no.callelor.library.flow

import kotlinx.coroutines.flow.FlowCollector as k

class BooleanMapper(private val collector: k<Boolean>) :k<MachineSettings>{
    override suspend fun emit(settings: MachineSettings) {
        collector.emit(settings.startAppFullScreen)
    }
}
