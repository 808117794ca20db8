/*
 * NavDestination holding latitude and longitude as two Double values.
 */
package no.callelor.feltlogger.features.destinations

data class ShareLocation(val lat: Double, val long: Double) : NavDestination()
