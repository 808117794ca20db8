package no.callelor.feltlogger.features.job.forestfire.domain

import no.callelor.common.FeatureRecord
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.features.destinations.NavDestination
import app.resources.packedString

/**
 * The forest-fire risk notice of job [orderId]: the notice in force, the PDFs of acknowledged
 * notices, and whether the one in force is acknowledged (its PDF is among them).
 */
data class ForestFireData(
    val orgNum: String,
    val orderId: String,
    val notice: FeatureRecord,
    val pdfNames: List<String>,
) {
    val acknowledged: Boolean get() = pdfNames.any { it.contains(notice.geometry?.GlobalId?.trim('{', '}') ?: return false) }
}

sealed class ForestFireIntent

data class NavigateIntent(val destination: NavDestination) : ForestFireIntent()

/** Opens the PDF [input] of order [driftResult]. */
data class ShowPdfIntent(val input: String, val organization: String, val driftResult: String) : ForestFireIntent()

/** The user has read the notice in force and acknowledges it. */
data class AcknowledgeIntent(val orgNum: String, val orderId: String) : ForestFireIntent()

/** The forest-fire screen's texts and content. */
class ForestFireContentFactory(private val resources: ResourceProvider) {
    suspend fun defaultMessage() = resources.resolve(packedString(DIR, "forest_fire_failed", 10, 74, 10, 78))

    suspend fun loadingMessage() = resources.resolve(packedString(DIR, "forest_fire_loading", 85, 51, 89, 51))

    fun buildContent(org: String, driftResult: String, series: List<String>, drift: FeatureRecord) = ForestFireData(org, driftResult, drift, series)

    companion object {
        const val FLAGS = 0
        private const val DIR = "no.callelor.feltlogger.features.job.forestfire"
    }
}
