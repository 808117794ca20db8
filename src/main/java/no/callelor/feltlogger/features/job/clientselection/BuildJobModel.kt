/*
 * Assembles a PickJobRepositoryModel as a suspend function value from job data, a job source
 * snapshot, a library item, the job list and a control file reminder. The constructor fixes the
 * repository, client list, feature availability and selected organisation number. Each call merges
 * the clients with the snapshot through the repository, then picks the current client from that
 * merged list.
 */
package no.callelor.feltlogger.features.job.clientselection

import no.callelor.common.model.item.Client
import no.callelor.common.ControlFileReminder
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.availability.DataAvailability
import no.callelor.feltlogger.features.job.order.JobsData
import no.callelor.feltlogger.features.job.order.PickJobRepositoryModel
import no.callelor.library.model.LibraryItem

internal class BuildJobModel(
        private val repository: PickJobRepository,
        private val clients: List<Client>,
        private val features: DataAvailability,
        private val selectedClientOrgNum: String?

) : suspend (JobsData, JobSourceSnapshot, LibraryItem, List<JobRecord>, ControlFileReminder) -> PickJobRepositoryModel {
    override suspend fun invoke(
            jobsData: JobsData,
            snapshot: JobSourceSnapshot,
            libraryClient: LibraryItem,
            jobs: List<JobRecord>,
            controlFileReminder: ControlFileReminder
    ): PickJobRepositoryModel {
        val mergedClients = repository.mergeSelections(clients, snapshot)
        // The first merged client whose orgNum equals selectedClientOrgNum is chosen, so with org
        // numbers A and B and selection B this is the second client, and with no match it is null.
        val currentClient = mergedClients.firstOrNull { it.orgNum == selectedClientOrgNum }
        // Status, cache size, affiliations, titles and the affiliation flag come from jobsData,
        // and the items come from the snapshot.
        return PickJobRepositoryModel(mergedClients, jobs, jobsData.jobStatus, snapshot.items,
                libraryClient, currentClient, features, jobsData.cacheDbSize,
                controlFileReminder, jobsData.jobAffiliations, jobsData.jobTitles, jobsData.showAssignmentAffiliation)
    }
}
