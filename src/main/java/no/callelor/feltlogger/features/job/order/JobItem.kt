/*
 * Pairs a job's UI model and seller party name with its JobAction.
 */
package no.callelor.feltlogger.features.job.order

import no.callelor.feltlogger.ui.JobItemUiModel

data class JobItem(
    val item: JobItemUiModel,
    val sellerPartyName: String,
    val intent: JobAction
) {
    /**
     * Concatenated with no separator and computed once when the item is constructed.
     */
    val searchKey: String = item.orderId + item.originalSupplierName
}
