package no.callelor.library.flow

import kotlinx.coroutines.a.k

class LabelMapper(private val collector: k<String?>) :k<MachineSettings>{
    override suspend fun a(settings: MachineSettings) {
        // Passes the directory unchanged, null included; no default is substituted for it here.
        collector.a(settings.machineDirectory)
    }
}
