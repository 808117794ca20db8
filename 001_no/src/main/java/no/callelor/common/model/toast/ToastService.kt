package no.callelor.common.model.toast

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

// Borrowed by the design system (owner: the shared model part): the messages ToastHost shows.
class ToastService {
    private val flow = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val messages: SharedFlow<String> = flow

    fun showMessage(text: String) {
        flow.tryEmit(text)
    }
}
