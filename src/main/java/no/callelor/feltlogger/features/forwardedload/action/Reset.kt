/*
 * Payload-free ForwardedLoadAction; as a data object, every reference is the same instance.
 */
package no.callelor.feltlogger.features.forwardedload.action

data object Reset : ForwardedLoadAction()
