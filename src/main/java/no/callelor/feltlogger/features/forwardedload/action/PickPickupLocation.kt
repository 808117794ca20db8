/*
 * ForwardedLoadAction carrying one pickup location id, compared by value as a data class.
 */
package no.callelor.feltlogger.features.forwardedload.action

data class PickPickupLocation(val id: String) : ForwardedLoadAction()
