package no.callelor.feltlogger.datasources.skogdata.job

import no.callelor.common.GetOrderStatusResponse

object JobFilter {
    /** An order is locked once both production and forwarding are signed out. */
    fun isLocked(status: GetOrderStatusResponse): Boolean = status.signedOutProd && status.signedOutForw
}
