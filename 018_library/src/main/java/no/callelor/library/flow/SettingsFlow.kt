package no.callelor.library.flow

import androidx.c.b.a.g
import kotlinx.coroutines.a.j
import kotlinx.coroutines.a.k

/**
 * Hands upstream the collector wrapped in SettingsMapper, which builds MachineSettings from each g
 * value.
 */
class SettingsFlow(private val upstream:j<g>, private val owner:MachineSettingsRepository):j<MachineSettings> {
    override suspend fun a(collector: k<MachineSettings>) {
        upstream.a(SettingsMapper(collector, owner))
    }

}
