package no.callelor.common.model.events

/** The app-wide channel under the name the warning page gives it. */
typealias EventBus = EventChannel
