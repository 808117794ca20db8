/*
 * Pushes a ViewSize built from the stored width and height into the view model's screen size flow.
 */
package no.callelor.feltlogger.debuginfo

import no.callelor.ui.layout.model.ViewSize

private class EmitSizeEvent(
    private val viewModel: MapViewModel,
    private val width: Float,
    private val height: Float
) {
    suspend fun invokeSuspend() {
        viewModel.screenSizeFlow.emit(ViewSize(width, height))
    }
}
