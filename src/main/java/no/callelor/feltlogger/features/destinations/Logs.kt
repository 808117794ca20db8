/*
 * A data object DefaultDestination with no arguments, one shared instance.
 */
package no.callelor.feltlogger.features.destinations

data object Logs : DefaultDestination()
