package no.callelor.data.api.model.work.order.status

/** Where a job's data stands on this machine; the job list fills in the states it shows. */
sealed class JobStatus {
    data object Loading : JobStatus()
}
