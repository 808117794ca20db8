/*
 * Brings EventChannel and AppMessage from their own packages into the messaging package.
 */
package no.callelor.common.model.messaging

typealias EventChannel = no.callelor.common.model.events.EventChannel

typealias AppMessage = no.callelor.common.model.navigation.AppMessage
