package no.callelor.feltlogger.features.job.clientselection.status

// Borrowed by the settings jobs (the job list owns it): the smallest version the job list item needs.
/** Where a job's data stands on this machine. */
sealed class JobStatus {
    data object Loading : JobStatus()
}
