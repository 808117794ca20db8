package no.callelor.feltlogger.features.drawing.draft

import no.callelor.common.Logger
import no.callelor.error.errorMessage

/**
 * Logs a failed forwarded load and shows its error message.
 */
internal class PayloadPrecedenceRepository(
    private val owner: ForwardedLoadReportRepository,
) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) {
        Logger.error(owner.tag, "Failed to create forwarded load", e)
        // Uses the mapped message, then the exception's own message, then an empty string.
        owner.sessionStore.showError(errorMessage(e) ?: e.message ?: "")
    }
}
