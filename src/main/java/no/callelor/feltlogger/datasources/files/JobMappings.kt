/*
 * Maps JobRecord to JobMinimal field by field, and JobMinimal to ClientMinimal by position,
 * keeping only clientName and orgNum.
 */
package no.callelor.feltlogger.datasources.files

import no.callelor.feltlogger.config.JobRecord

fun JobMinimal.toClientMinimal(): ClientMinimal = ClientMinimal(clientName, orgNum)

fun JobRecord.toJobMinimal(): JobMinimal = JobMinimal(
    clientName = clientName,
    originalSupplierName = originalSupplierName,
    orderNum = orderNum,
    orgNum = orgNum,
    orderId = orderId,
)
