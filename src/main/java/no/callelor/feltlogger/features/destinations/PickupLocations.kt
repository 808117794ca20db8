/*
 * Singleton destination that the screen mapper matches by equality rather than by type check.
 */
package no.callelor.feltlogger.features.destinations

data object PickupLocations : DefaultDestination()
