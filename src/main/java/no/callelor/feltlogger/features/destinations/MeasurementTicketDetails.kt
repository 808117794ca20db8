/*
 * Destination carrying one ticket id; equal ids make equal destinations.
 */
package no.callelor.feltlogger.features.destinations

data class MeasurementTicketDetails(val ticketId: String) : DefaultDestination()
