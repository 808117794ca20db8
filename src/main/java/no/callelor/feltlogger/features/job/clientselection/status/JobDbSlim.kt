package no.callelor.feltlogger.features.job.clientselection.status

import no.callelor.feltlogger.datasources.targets.ItemStatus
import no.callelor.feltlogger.datasources.targets.SourceState

/**
 * Minimalistic information about a single job.
 */
internal data class JobDbSlim(
    val orderId: String,
    val orgNum: String,
    val serviceType: SourceState,
    val allForwarded: Boolean,
    val allProduced: Boolean,
    val role: ItemStatus,
    val serviceOrderId: String
)
