/*
 * Payload-free ForwardedLoadAction: a single data object instance with no fields.
 */
package no.callelor.feltlogger.features.forwardedload.action

data object DismissDialog : ForwardedLoadAction()
