package no.callelor.feltlogger.features.job.access

/**
 * What to do once the VsysID login has been handled.
 */
sealed class LoginDecision {
    /**
     * The login failed with [reason].
     */
    data class Fail(val reason: String) : LoginDecision()

    /**
     * Finish without selecting an entry org.
     */
    data object FinishWithoutEntryOrg : LoginDecision()

    /**
     * Select the entry org, then finish.
     */
    data object SelectEntryOrgAndFinish : LoginDecision()
}
