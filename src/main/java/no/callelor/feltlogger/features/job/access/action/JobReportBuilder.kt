/*
 * Builds the login screen's VsysIDLoginUiModel and a few standalone messages from string resources
 * and the current DeviceLoginState. Every text comes from the suspending load of the injected
 * ResourceProvider, so each method must be called from a coroutine. buildReport picks the
 * description and waiting strings by the client-credentials flag. It adds device-login details
 * only for a WaitingForApproval state, and an access-change confirmation only when a summary list
 * is given. The other methods return single messages, two of them completed with a caller-supplied
 * name.
 */
package no.callelor.feltlogger.features.job.access.action

import app.resources.Res
import app.resources.ic_skogdata_logo_green
import app.resources.vsysid_access_change_body
import app.resources.vsysid_access_change_continue
import app.resources.vsysid_access_change_title
import app.resources.vsysid_activate_no_access
import app.resources.vsysid_device_login_denied
import app.resources.vsysid_device_login_description
import app.resources.vsysid_device_login_expires
import app.resources.vsysid_device_login_waiting
import app.resources.vsysid_login_button
import app.resources.vsysid_login_description
import app.resources.vsysid_login_failed
import app.resources.vsysid_login_no_client_activated
import app.resources.vsysid_login_timed_out
import app.resources.vsysid_login_title
import app.resources.vsysid_login_waiting
import common.cancel
import common.Res as CommonRes
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.datasources.vsysid.DeviceLoginState
import no.callelor.feltlogger.datasources.vsysid.WaitingForApproval

internal class JobReportBuilder(
    private val repository: ResourceProvider,
) {
    suspend fun queryText(): String =
        repository.load(Res.string.vsysid_login_timed_out)

    suspend fun unitText(): String =
        repository.load(Res.string.vsysid_device_login_denied)

    suspend fun itemText(): String =
        repository.load(Res.string.vsysid_activate_no_access)

    /**
     * A null or blank roleName returns the loaded text unchanged; otherwise the role goes on a new
     * line in parentheses, so text "X" with role "admin" gives "X\n(admin)".
     */
    suspend fun formatWithNote(roleName: String?): String =
        repository.load(Res.string.vsysid_login_failed).let { text ->
            if (roleName.isNullOrBlank()) text
            else "$text\n($roleName)"
        }

    /**
     * The loaded template is passed to String.format with serviceName as its only argument.
     */
    suspend fun formatLabel(serviceName: String): String =
        repository.load(Res.string.vsysid_login_no_client_activated)
            .format(serviceName)

    /**
     * isDescription is passed straight through as waitingForLogin, and bodyTemplate as
     * errorMessage, so neither is used to pick a resource.
     */
    suspend fun buildReport(
        isDescription: Boolean,
        bodyTemplate: String?,
        accessSummary: List<String>?,
        useClientCredentials: Boolean,
        loginState: DeviceLoginState,
    ): VsysIDLoginUiModel {

        val title = repository.load(Res.string.vsysid_login_title)
        val body = repository.load(
            if (useClientCredentials) Res.string.vsysid_device_login_description
            else Res.string.vsysid_login_description
        )
        val buttonLabel = repository.load(Res.string.vsysid_login_button)
        val brandLogo = Res.drawable.ic_skogdata_logo_green
        val waitingText = repository.load(
            if (useClientCredentials) Res.string.vsysid_device_login_waiting
            else Res.string.vsysid_login_waiting
        )

        // The safe cast gives null for any other state, so deviceLogin stays null and the expiry
        // string is never loaded.
        val deviceLogin = (loginState as? WaitingForApproval)?.let { state ->
            val expiryLabel = repository.load(Res.string.vsysid_device_login_expires)
            // Adding 59 before integer division rounds up, so 61 seconds gives (61+59)/60 = 2, 60
            // gives 1 and 0 gives 0.
            DeviceLogin(
                qrCodeUri = state.qrCodeUri,
                verificationUri = state.verificationUri,
                userCode = state.userCode,
                // seconds rounded up to whole minutes
                expiryText = expiryLabel.format(((state.expiresInSeconds + 59) / 60).toString()),
            )
        }

        // A null summary skips the confirmation. An empty list still builds one, with an empty
        // string placed in the body. A list of "a" and "b" is filled in as "a, b".
        val confirmAccessChange = accessSummary?.let {
            ConfirmAccessChange(
                title = repository.load(Res.string.vsysid_access_change_title),
                body = repository.load(Res.string.vsysid_access_change_body)
                                .format(accessSummary.joinToString(", ")),
                continueLabel = repository.load(Res.string.vsysid_access_change_continue),
                cancelLabel = repository.load(CommonRes.string.cancel),
            )
        }

        return VsysIDLoginUiModel(
            header = title,
            description = body,
            buttonText = buttonLabel,
            logo = brandLogo,
            waitingForLogin = isDescription,
            waitingText = waitingText,
            errorMessage = bodyTemplate,
            deviceLogin = deviceLogin,
            confirmAccessChange = confirmAccessChange,
        )
    }
}
