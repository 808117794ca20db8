/*
 * Pairs the org number and order ID that identify one job.
 */
package no.callelor.feltlogger.flow

data class JobIdentifications(
    val orgNum: String,
    val orderId: String
)
