/*
 * Combines the logged-in org users with the allowed phone and server-user sets into one
 * LoggedInClientState.
 */
package no.callelor.feltlogger.flow

import no.callelor.feltlogger.config.LoggedInOrgUserDb

private class MergeStatesLambda : suspend (List<LoggedInOrgUserDb>, Set<String>, Set<String>) -> LoggedInClientState {
    override suspend fun invoke(
        org: List<LoggedInOrgUserDb>,
        allowedPhones: Set<String>,
        allowedServerUsers: Set<String>
    ): LoggedInClientState {
        // The org list is passed through unchanged next to the ids that JobFlows.collectUserIds
        // derives.
        return LoggedInClientState(org, JobFlows.collectUserIds(org, allowedPhones, allowedServerUsers))
    }
}
