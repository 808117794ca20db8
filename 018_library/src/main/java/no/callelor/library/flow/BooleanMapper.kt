package no.callelor.library.flow

import kotlinx.coroutines.a.k

class BooleanMapper(private val collector: k<Boolean>) :k<MachineSettings>{
    override suspend fun a(settings: MachineSettings) {
        // Emits only the fullscreen flag; every other MachineSettings field is dropped at this
        // step.
        collector.a(settings.startAppFullScreen)
    }
}
