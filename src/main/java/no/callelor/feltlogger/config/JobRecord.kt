package no.callelor.feltlogger.config

import kotlinx.serialization.Serializable
import no.callelor.feltlogger.datasources.targets.ItemStatus
import no.callelor.feltlogger.datasources.targets.SourceState

/** A job (a contractor order) the user took on this machine, as the job screens read it. */
@Serializable
data class JobRecord(
    val orgNum: String,
    val orderId: String,
    val title: String,
    val subtitle: String = "",
    /** The order's client (the organisation's system) and the supplier the order came from. */
    val clientName: String = "",
    val originalSupplierName: String = "",
    val orderNum: Long = 0L,
    /** The role the machine has in the job: harvester, forwarder or not chosen yet. */
    val role: ItemStatus = ItemStatus.NotSet,
    /** The folder the machine writes the job's volume files to, when one is set. */
    val inputPath: String? = null,
    /** Whether everything is reported as produced, and as delivered to the road (forwarded). */
    val allProduced: Boolean = false,
    val allForwarded: Boolean = false,
    /** Whether the job is production, forwarding or both, and the service order it belongs to. */
    val serviceType: SourceState = SourceState.ProducedAndForwarded,
    val serviceOrderId: String = "",
    /** The order's IO number (its connected trade order), as the search showed it. */
    val ioNumber: String = "",
) {
    // The names other callers use for the same columns.
    val id: String get() = orderId
    val ownerId: String get() = orgNum
    val organizationId: String get() = orgNum
    val name: String get() = title
    val defaultTitle: String get() = title
    val description: String get() = subtitle
    val jobId: String get() = orgNum
    val clientJobId: String get() = orderId
}
