/*
 * Payload-free ForwardedLoadAction held as a single data object instance.
 */
package no.callelor.feltlogger.features.forwardedload.action

data object Submit : ForwardedLoadAction()
