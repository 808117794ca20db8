/*
 * Measurement tickets screen key holding an optional list of ticket IDs.
 */
package no.callelor.feltlogger.features.navigation2

data class MeasurementTicketsKey(val filterTicketIds: List<String>?) : NavScreenConfig
