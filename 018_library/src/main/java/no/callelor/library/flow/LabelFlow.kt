package no.callelor.library.flow

import kotlinx.coroutines.a.j
import kotlinx.coroutines.a.k

/**
 * Wraps the collector in LabelMapper so only the nullable machine directory is passed on.
 */
class LabelFlow(private val upstream:j<MachineSettings>):j<String?> {
    override suspend fun a(collector: k<String?>) {
        upstream.a(LabelMapper(collector))
    }

}
