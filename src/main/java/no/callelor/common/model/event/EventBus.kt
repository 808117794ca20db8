package no.callelor.common.model.event

/** The app's message channel under the name the job list posts to. */
typealias EventBus = no.callelor.common.model.events.EventChannel
