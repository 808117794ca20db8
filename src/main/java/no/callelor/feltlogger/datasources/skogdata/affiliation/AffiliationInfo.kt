package no.callelor.feltlogger.datasources.skogdata.affiliation

/**
 * How a job is tied to its contractor: the instructions and contact the order gives (the job info
 * page), and the contractor company and machine team it is assigned to (the job list), blank when
 * unknown.
 */
class AffiliationInfo(
    private val instructions: String? = null,
    private val contact: String? = null,
    val contractorCompany: String = "",
    val machineTeam: String = "",
) {
    fun instructions(): String? = instructions
    fun contact(): String? = contact
    fun a(): String = contractorCompany
    fun b(): String = machineTeam
}
