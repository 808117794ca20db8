/*
 * Argument-free DefaultDestination singleton; data object gives it a name-based toString.
 */
package no.callelor.feltlogger.features.destinations

data object AddMapFeature : DefaultDestination()
