/*
 * Makes the events package's EventChannel reachable from the message package.
 */
package no.callelor.common.model.message

typealias EventChannel = no.callelor.common.model.events.EventChannel
