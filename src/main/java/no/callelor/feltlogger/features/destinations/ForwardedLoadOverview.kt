/*
 * A DefaultDestination with no payload, declared as a data object so that only one instance ever
 * exists.
 */
package no.callelor.feltlogger.features.destinations

data object ForwardedLoadOverview : DefaultDestination()
