/*
 * Points the repository at the job, fetches its create config once, then combines three repository
 * flows and runs JobLoadLambda on each combined Triple, emitting Unit per finished load.
 */
package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest

class CollectJobLambda(private val repository: MapIdentifyRepository) {
    suspend operator fun invoke(collector: FlowCollector<Unit>, jobIdentifier: JobIdentifier?) {
        repository.goSource.update(jobIdentifier)
        val jobContext = repository.fetchCreateConfigFor(jobIdentifier)
        val combo = combine(
            repository.observeSelection(),
            repository.buildCreateFlow(jobIdentifier),
            repository.observeCanCreate(jobIdentifier),
            JobTripleLambda()
        )
        // mapLatest cancels a load still running when a newer Triple arrives.
        val result = combo.mapLatest(JobLoadLambda(repository, jobIdentifier, jobContext))
        collector.emitAll(result)
    }
}
