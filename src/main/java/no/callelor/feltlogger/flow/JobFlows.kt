/*
 * Flow helpers that log a performance message per value, and merge org numbers and user sets into
 * one ID set.
 */
package no.callelor.feltlogger.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import no.callelor.common.Logger
import no.callelor.feltlogger.config.LoggedInOrgUserDb

fun <T> Flow<T>.logFlow(msg: String): Flow<T> {
    // Each value is passed on unchanged after logging.
    return flatMapLatest { value ->
        logPerformance(msg)
        flowOf(value)
    }
}

fun logPerformance(msg: String) {
    Logger.log("JobMenuPerformance", msg)
}

/**
 * Duplicates across the three sources collapse, since the result is a set.
 */
fun collectUserIds(
    loggedInOrgs: List<LoggedInOrgUserDb>,
    usersVendor: Set<String>,
    usersWithVersion: Set<String>
) = loggedInOrgs.map { it.orgNum }.toSet().plus(usersVendor).plus(usersWithVersion)
