/*
 * Measurement ticket details screen key, equal for equal ticketId values.
 */
package no.callelor.feltlogger.features.navigation2

data class MeasurementTicketDetailsKey(
    val ticketId: String,
) : NavScreenConfig
