package no.callelor.feltlogger.datasources.targets

import no.callelor.feltlogger.config.JobRecord

/** The machine's role in a job. */
enum class ItemStatus { Harvester, Forwarder, NotSet }

/** Reads the machine's role from a job record. */
object SourceRoleResolver {
    fun statusOf(job: JobRecord): ItemStatus = job.role
    fun roleOf(job: JobRecord): ItemStatus = job.role
    fun resolve(job: JobRecord): ItemStatus = job.role

    /**
     * Every job but a forwarder's reports production (a job with no role counts as the producing
     * one, as in AvailabilityCheck); its volume reports target the produced volumes.
     */
    fun isTarget(job: JobRecord): Boolean = job.role != ItemStatus.Forwarder
}
