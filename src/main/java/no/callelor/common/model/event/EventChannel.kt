package no.callelor.common.model.event

typealias EventChannel = no.callelor.common.model.events.EventChannel

typealias AppMessage = no.callelor.common.model.navigation.AppMessage

/** Resolves the texts of the messages it sends. */
typealias EventSink = no.callelor.common.model.resources.ResourceProvider
