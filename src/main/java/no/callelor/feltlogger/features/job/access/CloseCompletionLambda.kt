package no.callelor.feltlogger.features.job.access

/**
 * Discards the completion of [close], if it has one.
 */
private class CloseCompletionLambda(
    val close: CloseDecision,
    val manager: VsysIdLoginManager,
) {
    suspend operator fun invoke() {
        // A null completion skips the discard, so nothing reaches the repository.
        AccessChecker.runWithCompletion(
            close.completion,
            manager.loginRepository::discard,
        )
    }
}
