/*
 * Makes the events package's EventChannel reachable from the state package.
 */
package no.callelor.common.model.state

typealias EventChannel = no.callelor.common.model.events.EventChannel
