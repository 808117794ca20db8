package no.callelor.common.model.events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import no.callelor.common.model.navigation.AppMessage

/** The app-wide channel of [AppMessage]s that the navigation host acts on. */
interface EventChannel {
    val navigationFlow: SharedFlow<AppMessage>
    fun navigate(navigation: AppMessage)
    /** Drops the message kept for late subscribers. */
    fun clearEvents()
    fun navigateHome()
    /** Leaves the current page. */
    fun navigateBack()

    fun events(): Flow<AppMessage> = navigationFlow
    /** Tells the page on top that its work is done: a dialog, sheet or pane closes. */
    fun send() = navigateBack()
    fun refresh() = navigateBack()
    fun trigger() = navigateBack()
    fun send(message: AppMessage) = navigate(message)
    fun navigateTo(message: AppMessage) = navigate(message)
    fun trySend(message: AppMessage) = navigate(message)
    fun post(message: AppMessage) = navigate(message)
    fun dispatch(message: AppMessage) = navigate(message)
    /** Leaves the current page; [result] tells whether it finished its work. */
    fun navigateBack(result: Boolean) = navigateBack()
    fun back() = navigateBack()
    fun navigateUp() = navigateBack()
    fun goBack() = navigateBack()
    fun popBackStack() = navigateBack()
    fun finish() = navigateBack()
    fun dismiss() = navigateBack()
    fun close() = navigateBack()
    fun reset() = clearEvents()
    fun clear() = clearEvents()
    fun emit(message: AppMessage) = navigate(message)
    /** The page's work is done: leave it. */
    fun setLoading() = navigateBack()
    operator fun invoke(message: AppMessage) = navigate(message)
}
