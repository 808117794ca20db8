package no.callelor.common.model.map

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The message the app shows the user (message bar), from any screen or service; the session holder extends it. */
open class MapLayerRepository {

    enum class Kind { Message, Error, Warning, Notice, Loading }

    data class UserMessage(val text: String, val kind: Kind)

    private val current = MutableStateFlow<UserMessage?>(null)
    val message: StateFlow<UserMessage?> = current

    fun showMessage(message: String) = show(message, Kind.Message)

    fun showInfo(message: String) = show(message, Kind.Message)

    fun showToast(message: String) = show(message, Kind.Message)

    fun log(message: String) = show(message, Kind.Message)

    fun append(message: String) = show(message, Kind.Message)

    fun setStatus(message: String) = show(message, Kind.Message)

    fun setClientName(message: String) = show(message, Kind.Message)

    fun storeLocation(message: String) = show(message, Kind.Message)

    fun showError(message: String) = show(message, Kind.Error)

    fun setError(message: String) = show(message, Kind.Error)

    fun showWarning(message: String) = show(message, Kind.Warning)

    fun showNotice(message: String) = show(message, Kind.Notice)

    fun showLoading(message: String) = show(message, Kind.Loading)

    fun showProgress(message: String) = show(message, Kind.Loading)

    fun dismiss() {
        current.value = null
    }

    private fun show(text: String, kind: Kind) {
        current.value = UserMessage(text, kind)
    }
}
