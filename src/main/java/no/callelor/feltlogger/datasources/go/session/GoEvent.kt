/*
 * Sealed root of the events that EventFlow carries, so a when over its subclasses can be
 * exhaustive.
 */
package no.callelor.feltlogger.datasources.go.session

sealed class GoEvent
