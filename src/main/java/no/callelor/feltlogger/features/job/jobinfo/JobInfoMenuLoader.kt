/*
 * Builds the job info menu and emits it to the caller's collector as a stream of content states. A
 * flow of affiliation loading states is combined with the observed affiliation name, so a change
 * in either rebuilds the export menu and the screen title.
 */
package no.callelor.feltlogger.features.job.jobinfo

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import no.callelor.common.Logger
import no.callelor.common.model.ContentState
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.features.DataAvailability
import no.callelor.feltlogger.features.job.export.JobCostList
import no.callelor.library.feature.common.ExceptionFilter

class JobInfoMenuLoader(
    private val repository: JobInfoRepository,
    private val jobDb: JobRecord,
) {
    suspend operator fun invoke(collector: FlowCollector<ContentState<JobCostList>>, features: DataAvailability) {
        // Computed once per invocation, before collection starts, so every rebuilt menu reuses the
        // same estimate.
        val operatingCostEstimate = repository.estimateOperatingCost(jobDb, features)
        val affiliation = flow {
            // When no affiliation should be shown, this flow emits nothing itself, and only the
            // onStart state reaches the combine.
            if (repository.affiliationService.shouldShowAffiliation(jobDb.ownerId)) {
                emit(JobMenuState(loading = true))
                val contractorCompany = try {
                    repository.affiliationService.loadAffiliation(jobDb.ownerId, jobDb.id)
                } catch (e: Exception) {
                    // Exceptions selected by the filter propagate and end the flow; all others are
                    // logged and become a null company, so the menu still renders.
                    if (ExceptionFilter.shouldRethrow(e)) {
                        throw e
                    }

                    Logger.error(repository.logTag, "Failed to load team and contractor company for ${jobDb.ownerId}/${jobDb.id}", e)
                    null
                }

                // A null company emits no further state, which leaves the earlier loading state in
                // place.
                if (contractorCompany != null) {
                    emit(JobMenuState(loading = true, contractorCompany))
                }
            }
        }
            // Initial state so the combined menu is emitted even when no affiliation is shown
            .onStart { emit(JobMenuState(loading = false)) }
            .distinctUntilChanged()
            .combine(repository.affiliationService.observeAffiliationName(jobDb.ownerId, jobDb.id)) { affiliationStatus, name ->
                ContentState(
                    data = JobCostList(
                        menu = repository.jobExporter.buildExportItems(
                            jobDb,
                            features,
                            operatingCostEstimate,
                            affiliationStatus.affiliation,
                            affiliationStatus.loading,
                        ),
                    ),
                    screenTitle = name.ifEmpty { jobDb.name },
                    screenSubTitle = jobDb.description,
                )
            }

        collector.emitAll(affiliation)
    }
}
