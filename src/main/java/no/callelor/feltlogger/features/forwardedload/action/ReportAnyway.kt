/*
 * Payload-free ForwardedLoadAction; one shared data object instance without fields.
 */
package no.callelor.feltlogger.features.forwardedload.action

data object ReportAnyway : ForwardedLoadAction()
