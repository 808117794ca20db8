/*
 * Payload-free ForwardedLoadAction; as a data object it has exactly one instance.
 */
package no.callelor.feltlogger.features.forwardedload.action

data object CheckManually : ForwardedLoadAction()
