/*
 * A DefaultDestination with no arguments; being a data object, it is a single shared instance that
 * prints as its name.
 */
package no.callelor.feltlogger.features.destinations

data object ForestFire : DefaultDestination()
