/*
 * Names the forwarded-load Close action CloseAction for the draft code.
 */
package no.callelor.feltlogger.features.drawing.draft.forwardedload.action

typealias CloseAction = no.callelor.feltlogger.features.forwardedload.action.Close
