package no.callelor.feltlogger.features.job.picker

import no.callelor.common.model.events.EventChannel
import no.callelor.feltlogger.constants.Constants
import no.callelor.feltlogger.features.destinations.LoginSkogDataClient
import no.callelor.feltlogger.features.destinations.LoginVsysIDClient

/**
 * Viewmodel for the login-method picker.
 *
 * Gates the continue actions so that only the first one is dispatched, so a rapid
 * double-tap cannot send two navigation messages. Navigation is expressed as a
 * message sent on the injected [EventChannel].
 */
class PickLoginMethodViewModel(
    private val store: EventChannel,
    private val arguments: PickVsysIDLoginMethodArguments,
) : Constants() {
    /**
     * Never reset, so once either continue action has run, both are ignored for this instance.
     */
    private var actionDispatched = false

    /** Continue with VSysID and dispatch a navigation message, at most once. */
    fun vsysIDChosen() {
        runOnce { store.trySend(LoginVsysIDClient(arguments.orgNum)) }
    }

    /** Continue with the legacy flow and dispatch a navigation message, at most once. */
    fun legacyChosen() {
        runOnce { store.trySend(LoginSkogDataClient(arguments.orgNum)) }
    }

    /** Navigates back from the picker. */
    fun onBack() {
        // Not gated by runOnce, so back still works after a continue action has been dispatched.
        store.navigateBack()
    }

    /**
     * Runs [navigation] only if no action has been dispatched yet.
     */
    private fun runOnce(navigation: () -> Unit) {
        // The flag is set before navigation runs, so a call made from inside navigation is dropped
        // too.
        if (actionDispatched) return
        actionDispatched = true
        navigation()
    }
}
