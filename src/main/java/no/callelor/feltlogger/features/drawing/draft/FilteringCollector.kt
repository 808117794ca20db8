/*
 * Every upstream item yields exactly one downstream emission, and null covers both absent and
 * non-matching records.
 */
package no.callelor.feltlogger.features.drawing.draft

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.config.JobRecord

// Emits the record's created flag when it matches, otherwise null.
class FilteringCollector<T>(
    private val downstream: FlowCollector<Boolean?>,
    private val key: String,
    private val value: String,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // this.value is the order id field, because the parameter shadows it.
        val match = (value as JobRecord?)?.takeIf { it.orgNum == key && it.orderId == this.value }
        downstream.emit(match?.isCreated)
    }
}
