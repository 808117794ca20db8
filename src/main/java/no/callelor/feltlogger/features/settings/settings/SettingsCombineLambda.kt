/*
 * Packs the logged-in users, two ID sets and a string into one LoggedInUsersAndVsysIdOrgs, passing
 * each argument through unchanged and in order.
 */
package no.callelor.feltlogger.features.settings.settings

import no.callelor.feltlogger.config.LoggedInOrgUserDb

internal class SettingsCombineLambda {

    suspend operator fun invoke(users: List<LoggedInOrgUserDb>, firstIds: Set<String>, secondIds: Set<String>, value: String): LoggedInUsersAndVsysIdOrgs {
        return LoggedInUsersAndVsysIdOrgs(users, firstIds, secondIds, value)
    }
}
