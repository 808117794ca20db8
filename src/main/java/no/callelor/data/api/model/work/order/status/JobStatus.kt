package no.callelor.data.api.model.work.order.status

/** The job status a job card shows. */
typealias JobStatus = no.callelor.feltlogger.features.job.clientselection.status.JobStatus
