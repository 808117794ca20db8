package no.callelor.library.flow

import kotlinx.coroutines.a.j
import kotlinx.coroutines.a.k

/**
 * Hands upstream the collector wrapped in PathFlowCollector, which performs the String mapping.
 */
class NameFlow(private val upstream:j<MachineSettings>):j<String> {
    override suspend fun a(collector: k<String>) {
        upstream.a(PathFlowCollector(collector))
    }
}
