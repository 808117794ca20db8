/*
 * A data object DefaultDestination with no fields, so any two references to it compare equal.
 */
package no.callelor.feltlogger.features.destinations

data object KeyFigures : DefaultDestination()
