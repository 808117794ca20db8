package no.callelor.feltlogger.features.job.access

import no.callelor.feltlogger.datasources.vsysid.VsysIdSession

/** The login attempt failed with [message]. */
internal data class Failed(val attemptId: Long, val message: String) : LoginState()

/** The login attempt is being finished. */
internal data class FinishingLogin(val attemptId: Long) : LoginState()

/** The login attempt is being prepared for [completion]. */
internal data class PreparingLogin(val attemptId: Long, val completion: VsysIdSession) : LoginState()

/** Waiting for the user to finish the login. */
internal data class WaitingForLogin(val attemptId: Long) : LoginState()

/** Waiting for the user to confirm the access changes of the login. */
internal data class AwaitingAccessConfirmation(
    val attemptId: Long,

    val entryOrgNum: String?,

    // Org numbers to clean up once the login completes, except those the session keeps.
    val confirmedCleanupOrgNums: Set<String>,

    val losingClientNames: List<String>,

    val completion: VsysIdSession,
) : LoginState()
