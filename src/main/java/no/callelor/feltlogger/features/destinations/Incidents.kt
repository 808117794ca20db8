/*
 * A single instance of a DefaultDestination that takes no arguments and has a readable generated
 * toString.
 */
package no.callelor.feltlogger.features.destinations

data object Incidents : DefaultDestination()
