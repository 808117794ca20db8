/*
 * Ticket list destination whose optional id filter defaults to null when omitted.
 */
package no.callelor.feltlogger.features.destinations

data class MeasurementTickets(val filterTicketIds: List<String>? = null) : DefaultDestination()
