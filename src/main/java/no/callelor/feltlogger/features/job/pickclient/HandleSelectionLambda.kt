/*
 * Reacts to each login result. A logout clears client access. A successful login whose status is
 * usable calls the picker's refresher and then runPendingSelection, in that order. Every other
 * result does nothing.
 */
package no.callelor.feltlogger.features.job.pickclient

import no.callelor.feltlogger.datasources.feltboks.FeltBoksLoggedOut
import no.callelor.feltlogger.datasources.feltboks.FeltBoksLoginResult
import no.callelor.feltlogger.datasources.feltboks.FeltBoksLoginSuccess
import no.callelor.feltlogger.datasources.feltboks.FeltBoksStatusFailed
import no.callelor.feltlogger.datasources.feltboks.FeltBoksStatusNone
import no.callelor.feltlogger.datasources.feltboks.FeltBoksStatusPending
import no.callelor.feltlogger.datasources.feltboks.FeltBoksStatusReady

internal class HandleSelectionLambda(
    private val picker: OrganizationClientPicker) : suspend (FeltBoksLoginResult) -> Unit { // NOSONAR

    override suspend operator fun invoke(authResult: FeltBoksLoginResult) {
        // A logout empties the access set and returns early, so no refresh follows.
        if (authResult is FeltBoksLoggedOut) {
            picker.updateClientAccess(emptySet())
            return
        }
        // Refresh only for a successful login whose status is none or ready.
        val runIfAuth = (authResult as? FeltBoksLoginSuccess)?.let {
            // This when is an expression with no else branch, so a new status type stops it
            // compiling; non-success results fall to false.
            when (it.status()) {
                FeltBoksStatusNone -> true
                is FeltBoksStatusPending, is FeltBoksStatusFailed -> false
                is FeltBoksStatusReady -> true
            }
        } ?: false

        if (runIfAuth) {
            picker.refresher()
            picker.runPendingSelection()
        }
    }
}
