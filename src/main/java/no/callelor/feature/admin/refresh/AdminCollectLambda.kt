package no.callelor.feature.admin.refresh

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.Resource

class AdminCollectLambda(
    private val repository: AdminDataRepository,
) {
    /**
     * Operator invoke lets an instance be called like a function with a collector.
     */
    suspend operator fun invoke(collector: FlowCollector<Resource<out AdminDataDto>>) {
        repository.collectAll()
    }
}
