/*
 * A name/value pair for one incident detail, printed as "Field" by toString.
 */
package no.callelor.feltlogger.features.job.incident.model

data class IncidentField(val name: String, val value: String) {
    override fun toString(): String {
        return "Field(name=$name, value=$value)"
    }
}
