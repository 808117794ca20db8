/*
 * Exposes only the fullscreen-at-start flag of each upstream settings value, mapping it through
 * BooleanMapper during collection.
 */
package no.callelor.library.flow

import kotlinx.coroutines.flow.Flow as j
import kotlinx.coroutines.flow.FlowCollector as k

class BooleanFlow(private val upstream:j<MachineSettings>):j<Boolean> {
    override suspend fun collect(collector: k<Boolean>) {
        upstream.collect(BooleanMapper(collector))
    }

}
