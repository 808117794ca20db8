/*
 * Adapts a collector of nullable string pairs so it accepts nullable JobRecord values, forwarding
 * each as its (orgNum, orderId) pair and null as null.
 */
package no.callelor.feltlogger.features.forwarded.loads.history

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.config.JobRecord

class MappingCollector<T>(private val downstream: FlowCollector<Pair<String, String>?>) : FlowCollector<JobRecord?> {

    override suspend fun emit(value: JobRecord?) =
            downstream.emit(value?.let{ Pair(it.orgNum, it.orderId) })
}
