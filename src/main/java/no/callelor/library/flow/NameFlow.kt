/*
 * Maps upstream settings to nullable strings through PathFlowCollector, so that collector decides
 * what each item becomes.
 */
package no.callelor.library.flow

import kotlinx.coroutines.flow.Flow as j
import kotlinx.coroutines.flow.FlowCollector as k

class NameFlow(private val upstream:j<MachineSettings>):j<String?> {
    override suspend fun collect(collector: k<String?>) {
        upstream.collect(PathFlowCollector(collector))
    }
}
