/*
 * A suspend () -> Unit object, usable as a plain callback, that takes its store, config and
 * navigator from the owner.
 */
package no.callelor.feltlogger.features.drawing.draft

import no.callelor.feltlogger.features.navigation2.SlideSheetKey
import shared.Res
import shared.opening_session

/**
 * Shows the opening message, then pushes the forwarded session.
 */
internal class LoadSessionCoroutine(
    private val owner: ForwardedLoadReportRepository,
    private val session: SlideSheetKey,
) : suspend () -> Unit {
    override suspend fun invoke() {
        owner.sessionStore.showMessage(owner.config.getString(Res.string.opening_session))
        // Runs only after showMessage has returned.
        owner.navigator.push(session)
    }
}
