package no.callelor.feltlogger.features.job.export

// Borrowed by the job info page (jobsA): the page's rows, as the exporter builds them.

/** The rows of the job info page. */
data class JobCostList(val menu: List<ExportRow>)
