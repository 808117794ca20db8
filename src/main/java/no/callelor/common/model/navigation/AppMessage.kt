package no.callelor.common.model.navigation

/** A message to the app shell: a destination to show, or a request such as opening a file. */
interface AppMessage {
    val isClearBackStack: Boolean get() = false
    val isPopOnce: Boolean get() = false
}

typealias EventChannel = no.callelor.common.model.events.EventChannel

typealias Navigator = no.callelor.common.model.events.EventChannel
