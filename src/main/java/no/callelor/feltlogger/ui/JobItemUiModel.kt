/*
 * Holds one job's data and re-exposes its fields under the roles the job card shows. The derived
 * properties are computed once, at construction.
 */
package no.callelor.feltlogger.ui

import no.callelor.data.api.model.work.order.status.JobStatus

data class JobItemUiModel(
    val orderId: String,
    val originalSupplierName: String,
    val connectedTradeOrderNum: NameAndValue,
    val ownerShipMark: NameAndValue?,
    val description: String? = null,
    val serviceType: NameAndValue? = null,
    val contractorCompany: NameAndValue?,
    val team: NameAndValue?,
    val isAdded: Boolean = false,
    val status: JobStatus?,
) {
    // The fields under the names the job card shows them by.
    val title: String = originalSupplierName
    /**
     * Name and value are swapped: NameAndValue("Order", "123") becomes name "123", value "Order".
     * The same swap applies to secondaryDetail.
     */
    val primaryDetail: NameAndValue = NameAndValue(connectedTradeOrderNum.value, connectedTradeOrderNum.name)
    val secondaryDetail: NameAndValue? = ownerShipMark?.let { NameAndValue(it.value, it.name) }
    val tertiaryDetail: NameAndValue? = serviceType
    val attribute: NameAndValue? = contractorCompany
    val comment: NameAndValue? = team
    /**
     * Always null, and not set by the constructor.
     */
    val jobLocation: Pair<Double, Double>? = null
    val newOrder: Boolean = isAdded
}
