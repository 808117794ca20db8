package no.callelor.feltlogger.features.job.pickjob.model

/** What the job list shows: the chosen client's organisation number and the clients that can be shown. */
data class JobListMode(val settings: String?, val visibleClients: List<Any>)
