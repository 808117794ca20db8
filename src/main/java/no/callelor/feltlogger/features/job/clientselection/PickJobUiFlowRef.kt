/*
 * Adapts repository.pickJobUiFlow into a plain function value that maps a model to its result,
 * typed as Any.
 */
package no.callelor.feltlogger.features.job.clientselection

import no.callelor.feltlogger.features.job.order.PickJobRepositoryModel

internal class PickJobUiFlowRef(
        private val repository: PickJobRepository
) : (PickJobRepositoryModel) -> Any {
    override fun invoke(model: PickJobRepositoryModel): Any = repository.pickJobUiFlow(model)
}
