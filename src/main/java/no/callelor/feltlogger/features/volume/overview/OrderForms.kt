package no.callelor.feltlogger.features.volume.overview

import no.callelor.feltlogger.datasources.remote.EgenkontrollRepository
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.targets.ItemStatus

/** What the volume screens ask of an order's forms (the form engine's self-check collections). */
class OrderForms(
    private val egenkontroll: EgenkontrollRepository,
    private val jobs: SkogJobSource,
) {
    /** Whether the current job's order [orderId] has a self-check (quality) form collection. */
    suspend fun hasQualityForm(orderId: String): Boolean {
        val job = jobs.currentJob()?.takeIf { it.orderId == orderId } ?: return false
        return egenkontroll.resolveCollection(job.orgNum, orderId, job.role == ItemStatus.Harvester).collectionName.isNotBlank()
    }

    /** Whether the organisation's orders report through forms (it has a self-check collection). */
    suspend fun usesFormEngine(orgNum: String): Boolean = egenkontroll.resolveCollectionId(orgNum, false).isNotBlank()
}
