package no.callelor.feltlogger.features.job.access

import no.callelor.feltlogger.datasources.vsysid.AccessStatus
import no.callelor.feltlogger.datasources.vsysid.VsysIDLoginCoordinator
import no.callelor.feltlogger.datasources.vsysid.VsysIDSessionInfo

/**
 * Access-check helpers used by [VsysIdLoginManager].
 */
object AccessChecker {
    /**
     * Classifies [entryOrgNum] using the [sessionInfo] and, when that does
     * not decide it, the [check] callback. Returns the activated case when
     * `check` confirms activation and the session-missing case otherwise.
     */
    suspend fun checkAccess(
        entryOrgNum: String?,
        sessionInfo: VsysIDSessionInfo?,
        check: suspend (String) -> Boolean,
    ): EntryOrgStatus {
        // A missing entry org returns before the session or check is consulted.
        if (entryOrgNum == null) return EntryOrgStatus.NoEntryOrg
        when (sessionInfo?.accessFor(entryOrgNum)) {
            AccessStatus.Denied -> return EntryOrgStatus.AccessDenied
            // UNKNOWN decides only when the access list is known; otherwise the check decides.
            AccessStatus.Unknown ->
                if (sessionInfo.isAccessListKnown) return EntryOrgStatus.AccessUnknown
            // GRANTED and a missing session still fall through, so the check must confirm
            // activation.
            AccessStatus.Granted,
            null,
            -> Unit
        }
        return if (check(entryOrgNum)) {
            EntryOrgStatus.Activated
        } else {
            EntryOrgStatus.SessionMissing
        }
    }

    /**
     * Runs [action] on [completion] if there is one.
     */
    suspend fun runWithCompletion(
        completion: VsysIDLoginCoordinator.Completion?,
        action: suspend (VsysIDLoginCoordinator.Completion) -> Unit,
    ) {
        // With a null completion the action never runs.
        completion?.let { action(it) }
    }
}
