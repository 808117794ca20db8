/*
 * Argument-free singleton destination that has no branch in the screen mapper.
 */
package no.callelor.feltlogger.features.destinations

data object ProductLines : DefaultDestination()
