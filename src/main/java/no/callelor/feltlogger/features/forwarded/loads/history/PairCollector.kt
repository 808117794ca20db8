/*
 * Turns each JobRecord into a Pair of its key and value for the downstream collector; a null
 * record is passed on as null.
 */
package no.callelor.feltlogger.features.forwarded.loads.history

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.config.JobRecord

class PairCollector(private val downstream: FlowCollector<Pair<String, String>?>) : FlowCollector<JobRecord?> {
    override suspend fun emit(value: JobRecord?) {
         downstream.emit(value?.let { Pair(it.key, it.value) }) 
    }
}
