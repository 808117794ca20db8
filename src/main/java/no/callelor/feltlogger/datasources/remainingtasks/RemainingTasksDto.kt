/*
 * Carries a collection name, PbFeatures, and an optional org number and order id.
 */
package no.callelor.feltlogger.datasources.remainingtasks

import no.callelor.common.PbFeatures

data class RemainingTasksDto(
    val collectionName: String,
    val pbFeatures: PbFeatures,
    val orgNum: String = "",
    val orderId: String = "",
)
