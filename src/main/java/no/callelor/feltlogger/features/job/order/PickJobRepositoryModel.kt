/*
 * Bundles the repository data used for picking jobs: logged-in clients and users, stored job
 * records, statuses, permissions, feature availability, and the current client, which may be null.
 */
package no.callelor.feltlogger.features.job.order

import no.callelor.common.ControlFileReminder
import no.callelor.common.model.item.Client
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.config.LoggedInOrgUserDb
import no.callelor.feltlogger.datasources.availability.DataAvailability
import no.callelor.feltlogger.datasources.skogdata.affiliation.AffiliationInfo
import no.callelor.feltlogger.features.job.clientselection.status.JobStatus
import no.callelor.library.model.LibraryItem

/**
 * The last three fields and cacheDbSize share names and types with JobsData's fields. cacheDbSize
 * and controlFileReminderDto may be null, and entries in jobAffiliations may be null too.
 */
data class PickJobRepositoryModel(
    val loggedInClients: List<Client>,
    val userJobsDb: List<JobRecord>,
    val jobStatusList: List<JobStatus>,
    val loggedInUsers: List<LoggedInOrgUserDb>,
    val permissionDto: LibraryItem,
    val currentClient: Client?,
    val features: DataAvailability,
    val cacheDbSize: Long?,
    val controlFileReminderDto: ControlFileReminder?,
    val jobAffiliations: List<AffiliationInfo?>,
    val jobTitles: List<String>,
    val showAssignmentAffiliation: Boolean,
)
