/*
 * Exposes only the machine directory of each upstream settings value, which may be null, by
 * mapping through LabelMapper.
 */
package no.callelor.library.flow

import kotlinx.coroutines.flow.Flow as j
import kotlinx.coroutines.flow.FlowCollector as k

class LabelFlow(private val upstream:j<MachineSettings>):j<String?> {
    override suspend fun collect(collector: k<String?>) {
        upstream.collect(LabelMapper(collector))
    }

}
