package no.callelor.feltlogger.features.job.clientselection.status

/** Where a job stands: loading, its production and forwarding, its signing, or why it is unknown. */
sealed class JobStatus {
    data object Loading : JobStatus()
    data object Unknown : JobStatus()
    data object Error : JobStatus()
    data object NoAccess : JobStatus()
    data object NoProduction : JobStatus()
    data object NoForwarding : JobStatus()
    data object ProductionOngoing : JobStatus()
    data object ProductionDone : JobStatus()
    data object ForwardReady : JobStatus()
    data object ForwardOngoing : JobStatus()
    data object ForwardDone : JobStatus()
    data object WaitForWorkOrderSign : JobStatus()
    data object WaitForWorkReportSignProduction : JobStatus()
    data object WaitForWorkReportSignForward : JobStatus()
    data object Done : JobStatus()
}
