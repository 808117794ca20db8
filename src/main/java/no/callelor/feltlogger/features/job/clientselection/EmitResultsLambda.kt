/*
 * Captures a repository, model, query and team filter, and when invoked with a flow collector
 * emits the assembler's message result built from them.
 */
package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.feltlogger.features.job.order.ClientLoggedIn
import no.callelor.feltlogger.features.job.order.PickJobRepositoryModel

internal class EmitResultsLambda(
    private val repository: PickJobRepository,
    private val data: PickJobRepositoryModel,
    private val query: String,
    private val teamFilter: String,
) {
    /**
     * Rebuilds the result on every call from the same fixed inputs.
     */
    suspend operator fun invoke(collector: FlowCollector<ClientLoggedIn>) {
        // Emits exactly one message result per call and nothing else.
        collector.emit(with(repository) { assembler().buildMessageResult(data, query, teamFilter) })
    }
}
