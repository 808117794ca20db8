package no.callelor.feltlogger.datasources.skogdata.affiliation

/** Who a job is assigned to: the contractor company and the machine team, blank when unknown. */
data class AffiliationInfo(val contractorCompany: String = "", val machineTeam: String = "") {
    fun a(): String = contractorCompany
    fun b(): String = machineTeam
}
