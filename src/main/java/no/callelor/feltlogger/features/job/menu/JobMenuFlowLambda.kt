/*
 * Builds the job menu stream by passing the repository's job flow through m.c, then through m.c
 * again with a JobMenuTransform. Upstream exceptions go to JobMenuErrorLambda, which emits an
 * ErrorState instead of rethrowing.
 */
package no.callelor.feltlogger.features.job.menu

import kotlinx.coroutines.a.m
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.job.summary.JobMenuItem

class JobMenuFlowLambda(
    private val repository: JobMenuRepository
) {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<out JobMenuItem>>,
        index: Int
    ) {
        val sharedFlow = m.c(repository.getJobFlow())
        
        val transformFlow = m.c(
            sharedFlow,
            JobMenuTransform(init = null, variant = repository)
        )

        // catch only sees exceptions from upstream stages, so a failure thrown while the
        // downstream collector handles an item is not turned into an ErrorState.
        val errorFlow = transformFlow.catch { throwable ->
            JobMenuErrorLambda(repository)(this, throwable)
        }
        
        // Suspends until the wrapped flow completes and forwards every item, including a final
        // ErrorState, to the collector.
        collector.emitAll(errorFlow)
    }
}
