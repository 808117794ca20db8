package no.callelor.feltlogger.features.job.logout

import no.callelor.feltlogger.datasources.skogdata.logout.SkogDataSessionService

/** Logs the organisation out of SkogData, here and in the native core; [isForced] deletes its assignments too. */
internal suspend fun SkogDataSessionService.logoutAsync(orgNum: String, isForced: Boolean) =
    logoutUser(orgNum, shouldDeleteJobAssignments = isForced)

/** Ends the VSYS-ID session that covers [orgNums]; [isForced] deletes their job data too. */
internal suspend fun SkogDataSessionService.revokeVsysIdSession(orgNums: List<String>, isForced: Boolean) =
    revokeVsysIdSession(orgNums, deleteJobData = isForced)

// The logout dialogs' names for the view models and their members.
typealias SingleLogoutViewModel = SkogDataLogoutViewModel
typealias MultiLogoutViewModel = VsysIDLogoutViewModel
