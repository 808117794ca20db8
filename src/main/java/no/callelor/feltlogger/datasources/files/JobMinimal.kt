/*
 * Summarises a job by client, original supplier, order number, order id and organisation number,
 * serializable both ways.
 */
package no.callelor.feltlogger.datasources.files

import kotlinx.serialization.Serializable

@Serializable
data class JobMinimal(
    val clientName: String,
    val originalSupplierName: String,
    val orderNum: Long,
    val orgNum: String,
    val orderId: String
) : java.io.Serializable
