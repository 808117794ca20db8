package no.callelor.library.feature.common.datasource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import no.callelor.common.Logger

/**
 * Holds the [NoneNativeUIVisibility] the navigation sets for the screen on top. While the window is
 * minimised or a modal overlay is open the Compose layer is reported hidden.
 */
class CommonFileSource(private val isDeveloperMode: suspend () -> Boolean) {
    private val screenVisibility = MutableStateFlow<NoneNativeUIVisibility?>(null)
    private val windowShown = MutableStateFlow(true)
    private val modalOverlayOpen = MutableStateFlow(false)

    fun noneNativeUiVisibility(): Flow<NoneNativeUIVisibility> =
        combine(screenVisibility, windowShown, modalOverlayOpen) { screen, shown, modal ->
            if (shown && !modal && screen != null) screen else NoneNativeUIVisibility()
        }.distinctUntilChanged()

    /** null when no screen asks for the Compose layer. */
    fun setVisibility(visibility: NoneNativeUIVisibility?) {
        screenVisibility.value = visibility
    }

    fun onHidden() {
        windowShown.value = false
    }

    fun onVisible() {
        windowShown.value = true
    }

    fun registerModalOverlay(open: Boolean) {
        modalOverlayOpen.value = open
    }

    suspend fun onVisibleKeyChanged(key: Any?) {
        if (isDeveloperMode()) Logger.log("NoneNativeUIVisibility", "Visible screen: $key")
    }
}
