/*
 * Picks the content stream for the add-feature screen from the current job key, forwarding every
 * state of the chosen flow to the collector until that flow completes.
 */
package no.callelor.feltlogger.features.addmapfeature

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import no.callelor.common.model.ContentState
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.features.addmapfeature.model.AddMapFeatureUiModel

private class LoadJobLambda(private val repository: AddMapFeatureRepository) {
    // Without a job only the default state is emitted; otherwise the job's flag selects an empty list or the job's features.
    suspend operator fun invoke(collector: FlowCollector<Resource<AddMapFeatureUiModel>>, key: JobKey?): Unit =
            collector.emitAll(
                    key?.let { job ->
                        repository.mapRepository.loadProductionInfo(job.orgNum, job.orderId).flatMapLatest {
                            // flatMapLatest drops the previous inner flow whenever a new flag
                            // arrives, so a later true replaces a running feature stream with the
                            // empty list at once.
                            if (it) flowOf(ContentState(AddMapFeatureUiModel(emptyList())))
                            else ResourceFlow(repository.jobFactory(job.orgNum, job.orderId))
                        }
                    }
                            ?: flowOf(DefaultSignState())
            )
}
