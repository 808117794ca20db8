package no.callelor.library.flow

import kotlinx.coroutines.a.j
import kotlinx.coroutines.a.k

/**
 * Reduces each MachineSettings to its startAppFullScreen flag by wrapping the collector in
 * BooleanMapper.
 */
class BooleanFlow(private val upstream:j<MachineSettings>):j<Boolean> {
    override suspend fun a(collector: k<Boolean>) {
        upstream.a(BooleanMapper(collector))
    }

}
