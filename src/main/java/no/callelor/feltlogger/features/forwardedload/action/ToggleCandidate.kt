/*
 * ForwardedLoadAction naming one candidate by assortment number; equality compares that value.
 */
package no.callelor.feltlogger.features.forwardedload.action

data class ToggleCandidate(val assortmentNumber: String) : ForwardedLoadAction()
