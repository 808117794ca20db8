package no.callelor.feltlogger.datasources.skogdata.affiliation

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.library.feature.common.ExceptionFilter

/**
 * Rethrows exceptions that [ExceptionFilter] marks as fatal; logs any other
 * failure and emits an empty order title instead.
 */
internal class OrderTitleErrorHandler(
    private val service: AffiliationService,
    private val orgNum: String,
    private val orderId: String,
) {
    suspend fun handle(collector: FlowCollector<String>, e: Throwable) {
        // Only Exception subclasses are checked for fatality; any other Throwable is logged and
        // replaced by an empty title.
        if (e is Exception && ExceptionFilter.isFatal(e)) throw e
        Logger.error(service.logTag, "Failed to load order title for $orgNum/$orderId", e)
        // Emits "" so collectors still get a title value after a failure.
        collector.emit("")
    }
}
