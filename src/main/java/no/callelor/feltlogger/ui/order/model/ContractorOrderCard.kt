package no.callelor.feltlogger.ui.order.model

import no.callelor.domain.api.model.status.text.result.LabelResult
import no.callelor.feltlogger.ui.NameAndValue

/** A contractor order as its card in an order search shows it; rows without a value are null. */
data class ContractorOrderCard(
    val orderId: String,
    val title: String,
    val ioNumber: NameAndValue,
    val comment: NameAndValue?,
    val contractorName: String?,
    val status: NameAndValue,
    val volume: NameAndValue?,
    val amount: NameAndValue?,
    val isSelected: Boolean,
    val badge: LabelResult?,
)
