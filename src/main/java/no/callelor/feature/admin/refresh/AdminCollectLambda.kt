package no.callelor.feature.admin.refresh

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import no.callelor.common.model.Resource

class AdminCollectLambda(
    private val repository: AdminDataRepository,
) {
    /**
     * Operator invoke lets an instance be called like a function with a collector. It loads every
     * part, then hands the collector the admin data and each later state until it is cancelled.
     */
    suspend operator fun invoke(collector: FlowCollector<Resource<out AdminDataDto>>) {
        repository.collectAll()
        collector.emitAll(repository.data)
    }
}
