package no.callelor.feltlogger.datasources.skogdata.job

/** The job the user works on, as the job screens observe it. */
class JobRepository(private val jobs: SkogJobSource) {
    fun observeActiveJob() = jobs.observeCurrentJob()

    companion object {
        const val FLAGS = 0
    }
}
