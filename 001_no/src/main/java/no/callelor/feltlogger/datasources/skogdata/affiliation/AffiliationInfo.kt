package no.callelor.feltlogger.datasources.skogdata.affiliation

// Borrowed (the job list owns it): what the job info page reads.
/** How a job is tied to its contractor: the instructions and contact the order gives. */
class AffiliationInfo(private val instructions: String?, private val contact: String?) {
    fun instructions(): String? = instructions
    fun contact(): String? = contact
}
