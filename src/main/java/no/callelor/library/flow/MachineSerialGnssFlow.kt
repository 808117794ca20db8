package no.callelor.library.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import no.callelor.library.machine2.SettingsBase

/** Maps each [MachineSettings] of the upstream flow to its serial GNSS setting. */
class MachineSerialGnssFlow(private val upstream: Flow<MachineSettings>) : Flow<SettingsBase> {

    /**
     * Each upstream value is mapped and passed on inside the same collect call, with no buffering
     * in between.
     */
    override suspend fun collect(collector: FlowCollector<SettingsBase>) {
        upstream.collect(
            ConvertingCollector<MachineSettings, SettingsBase>(collector)
        )
    }
}
