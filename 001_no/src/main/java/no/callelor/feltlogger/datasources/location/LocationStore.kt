package no.callelor.feltlogger.datasources.location

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/** The deliveries whose volume was reported while the app ran, as (job, delivery). */
class LocationStore {
    private val marked = MutableStateFlow<Set<Pair<String, String>>>(emptySet())
    val reported: StateFlow<Set<Pair<String, String>>> = marked

    fun markReported(jobId: String, deliveryId: String) = marked.update { it + (jobId to deliveryId) }

    companion object {
        const val FLAGS = 0
    }
}
