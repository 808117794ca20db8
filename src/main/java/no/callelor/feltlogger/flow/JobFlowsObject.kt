package no.callelor.feltlogger.flow

import no.callelor.feltlogger.config.LoggedInOrgUserDb

/** The functions of JobFlows.kt under the name their callers use. */
object JobFlows {
    fun logPerformance(msg: String) = no.callelor.feltlogger.flow.logPerformance(msg)

    fun collectUserIds(loggedInOrgs: List<LoggedInOrgUserDb>, usersVendor: Set<String>, usersWithVersion: Set<String>) =
        no.callelor.feltlogger.flow.collectUserIds(loggedInOrgs, usersVendor, usersWithVersion)
}
