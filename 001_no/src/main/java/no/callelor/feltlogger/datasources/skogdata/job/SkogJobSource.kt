package no.callelor.feltlogger.datasources.skogdata.job

// Borrowed (login part): the one member of the job source the logouts call, until the part that
// owns the SkogData job store writes it.
/** The SkogData jobs (assignments) kept on this machine. */
interface SkogJobSource {
    /** Deletes the organisation's assignments here and removes them from the native core. */
    suspend fun deleteAssignments(orgNum: String)
}
