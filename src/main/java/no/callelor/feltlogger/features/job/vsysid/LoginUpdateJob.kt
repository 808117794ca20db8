package no.callelor.feltlogger.features.job.vsysid

import kotlinx.coroutines.flow.MutableStateFlow
import no.callelor.feltlogger.constants.Constants
import no.callelor.feltlogger.datasources.vsysid.VsysIdLoginNoticeSender

/**
 * Starts or resets the VsysID login update described by [arguments].
 * Only the first requested action is carried out.
 */
class LoginUpdateJob(
    /** Receives the update and reset requests. */
    private val repository: VsysIdLoginNoticeSender,
    /** Organisation number and client name of the update. */
    val arguments: VsysIDLoginUpdatedArguments,
) : Constants() {
    /** Whether an action has already been started. */
    private var running: Boolean = false

    /** Whether the update or the reset has been carried out, so the prompt can close. */
    val finished = MutableStateFlow(false)
    
    /** Reports the update for the organisation number in [arguments]. */
    fun startUpdate() {
        runOnce { repository.reportSessionEvent(arguments.orgNum) }
    }
    /** Resets/dismisses the update. */
    fun reset() {
        runOnce { repository.postponeNotice() }
    }
    
    /**
     * Runs [block] only if no action has been started yet; later calls are ignored.
     */
    private fun runOnce( block: () -> Unit) {
        // The flag is set before block runs, so a second request is ignored even if the first
        // block throws. startUpdate and reset share this flag, so only one of them ever acts.
        if (running) return
        running = true
        block()
        finished.value = true
    }
}
