/*
 * Narrows each admin data resource to the feltBoks entry whose id equals id and forwards it
 * downstream in the same state. Loading passes through, failures keep their error, and data
 * without a matching entry becomes SaveRequest(null).
 */
package no.callelor.feature.admin.refresh

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ApiLoading
import no.callelor.common.model.FailureResult
import no.callelor.common.model.Resource
import no.callelor.common.model.SaveRequest
import no.callelor.common.model.error

internal class FeltBokFilterCollector(
    private val downstream: FlowCollector<Resource<out BoxEntry?>>,
    private val id: Long?,
) : FlowCollector<Resource<out AdminDataDto>> {
    override suspend fun emit(value: Resource<out AdminDataDto>) {
        val mapped: Resource<out BoxEntry?> = when (value) {
            is SaveRequest<*> -> {
                val list = (value.data as AdminDataDto).feltBoks
                // A null id matches no entry, so it yields null rather than the first entry in the
                // list.
                val match = list?.firstOrNull { entry ->
                    id != null && entry.id == id
                }
                SaveRequest(match)
            }
            ApiLoading -> ApiLoading
            is FailureResult<*> -> FailureResult(value.error)
            else -> value.data?.let { data -> SaveRequest(data.feltBoks?.firstOrNull { id != null && it.id == id }) } ?: ApiLoading
        }
        downstream.emit(mapped)
    }
}
