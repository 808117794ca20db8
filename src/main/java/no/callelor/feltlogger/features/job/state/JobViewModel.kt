/*
 * Builds the job screen's state from the currently selected job, and handles job intents. Each
 * time the selected record changes, flatMapLatest cancels the previous job's stream and starts
 * observing the new job by its job id and project id through JobStateCollector. A null selection
 * clears events and emits a single ErrorState instead. The dispatch method acts only on
 * JobSelectedIntent.
 */
package no.callelor.feltlogger.features.job.state

import kotlinx.coroutines.ah
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import no.callelor.common.model.ErrorState
import no.callelor.common.model.Resource
import no.callelor.common.model.message.EventChannel
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.skogdata.source.SkogDataSourceConfig
import no.callelor.feltlogger.features.job.state.model.JobFeature
import no.callelor.feltlogger.features.job.state.model.JobFetcher
import no.callelor.feltlogger.features.job.state.model.JobIntent
import no.callelor.feltlogger.features.job.state.model.JobSelectedIntent

class JobViewModel(
    internal val fetcher: JobFetcher,
    private val intentHandler: SkogDataSourceConfig,
    private val jobSource: SkogJobSource,
    private val events: EventChannel
) {
    val state: Flow<Resource<JobFeature>> = jobSource
        .observeSelectedJob()
        .flatMapLatest { record ->
            record?.let {
                /**
                 * Passing this view model lets JobEventMapper reach fetcher, which is internal and
                 * so visible within the module.
                 */
                JobStateCollector(
                    intentHandler.observeJob(it.jobId, it.projectId),
                    this@JobViewModel
                )
            } ?: run {
                events.clear()
                // flowOf emits this one error and then completes, until the selection changes
                // again.
                flowOf(ErrorState("No job"))
            }
        }
        .flowOn(ah.a())

    fun dispatch(intent: JobIntent) {
        // Any intent that is not a JobSelectedIntent falls through and does nothing.
        when (intent) {
            is JobSelectedIntent -> {
                events.clear()
                events.show(intent.message)
            }
        }
    }
}
