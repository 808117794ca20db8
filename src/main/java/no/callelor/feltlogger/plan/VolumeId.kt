/*
 * Identifies a volume by four strings, compared by value as a data class.
 */
package no.callelor.feltlogger.plan

data class VolumeId(
    val assortment: String,
    val locationId: String,
    val productLine: String,
    val connectedTradeOrderNumber: String
)
