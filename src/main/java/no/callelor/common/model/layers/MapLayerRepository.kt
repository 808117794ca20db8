/*
 * Holds the one message the app shell shows to the user, as a state flow. Each posting call
 * replaces the current message with a new UserMessage of a kind: info, warning, error or progress.
 * A message not yet seen is lost when another follows, and dismiss sets it back to none. All the
 * show, warn and error variants route through one private post.
 */
package no.callelor.common.model.layers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** A short message for the user, shown by the app shell until it is dismissed or replaced. */
data class UserMessage(val text: String, val kind: Kind) {
    enum class Kind { Info, Warning, Error, Progress }
}

/** The app's one place for messages to the user (toasts, progress, errors). */
open class MapLayerRepository {
    /**
     * Null while no message is shown, and only post and dismiss write it.
     */
    private val current = MutableStateFlow<UserMessage?>(null)
    /**
     * A StateFlow skips a value equal to the current one, so posting the same text and kind twice
     * in a row emits once.
     */
    val message: StateFlow<UserMessage?> = current.asStateFlow()

    private fun post(text: String, kind: UserMessage.Kind) {
        current.value = UserMessage(text, kind)
    }

    /**
     * With a detail the two texts join on a new line, so ("Saved", "3 items") shows as "Saved\n3
     * items".
     */
    fun showMessage(message: String, detail: String? = null) = post(if (detail == null) message else "$message\n$detail", UserMessage.Kind.Info)
    fun show(message: String) = showMessage(message)
    fun showToast(message: String) = showMessage(message)
    fun showToastMessage(message: String) = showMessage(message)
    fun showInfo(message: String) = showMessage(message)
    fun showNotice(message: String) = showMessage(message)
    fun log(message: String) = showMessage(message)
    fun append(message: String) = showMessage(message)
    fun showWarning(message: String) = post(message, UserMessage.Kind.Warning)
    fun warn(message: String) = showWarning(message)
    fun showError(message: String) = post(message, UserMessage.Kind.Error)
    fun error(message: String) = showError(message)
    fun showProgress(message: String) = post(message, UserMessage.Kind.Progress)
    fun showLoading(message: String) = showProgress(message)
    fun setStatus(message: String) = showMessage(message)
    fun setClientName(message: String) = showMessage(message)
    fun storeLocation(message: String) = showMessage(message)
    fun setError(message: String) = showError(message)
    fun dismiss() {
        current.value = null
    }
}
