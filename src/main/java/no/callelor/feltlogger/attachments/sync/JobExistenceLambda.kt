/*
 * Suspending check that returns true while the syncer's job lookup still finds a job for this
 * order and organisation number.
 */
package no.callelor.feltlogger.attachments.sync

import no.callelor.feltlogger.datasources.files.JobMinimal

internal class JobExistenceLambda(
    private val syncer: AttachmentSyncer,
    private val jobMinimal: JobMinimal,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean =
        syncer.skogDataJobs.findJob(jobMinimal.orderId, jobMinimal.orgNum) != null
}
