package no.callelor.feltlogger.ui

import no.callelor.data.api.model.work.order.status.JobStatus

/**
 * Nullable fields without defaults must still be passed, even as null.
 */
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
)
