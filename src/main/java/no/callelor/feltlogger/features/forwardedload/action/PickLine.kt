/*
 * ForwardedLoadAction pairing an assortment number with a line id; data class equality compares
 * both.
 */
package no.callelor.feltlogger.features.forwardedload.action

data class PickLine(
    val assortmentNumber: String,
    val lineId: String,
) : ForwardedLoadAction()
