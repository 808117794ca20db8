/*
 * A single shared DefaultDestination instance with no fields.
 */
package no.callelor.feltlogger.features.destinations

data object MapProductionReport : DefaultDestination()
