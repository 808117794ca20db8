/*
 * A data object DefaultDestination with no payload, printed by its name.
 */
package no.callelor.feltlogger.features.destinations

data object MapLayers : DefaultDestination()
