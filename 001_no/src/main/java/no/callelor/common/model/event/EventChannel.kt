package no.callelor.common.model.event

typealias EventChannel = no.callelor.common.model.events.EventChannel

typealias AppMessage = no.callelor.common.model.navigation.AppMessage
