package no.callelor.feltlogger.features.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import no.callelor.common.Logger
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feature.formengine.ui.FormEngineScreen
import no.callelor.feltlogger.datasources.remote.FeltLoggGoDataSource
import no.callelor.feltlogger.datasources.remote.FetchFeatureCoroutine
import no.callelor.feltlogger.features.job.export.CostFeature
import org.koin.compose.koinInject

/** The operating cost estimate of a job: its [feature] (the order's pre-check feature) in the form page. */
data class OperatingCostEstimateKey(val feature: CostFeature) : NavScreenConfig

/**
 * Fetches the collection that holds the feature (the order's pre-check) and opens the feature in the form page; a
 * collection that cannot be fetched leaves the form to the core's answer for the feature alone.
 */
@Composable
fun OperatingCostEstimateScreen(feature: CostFeature, navigateUp: () -> Unit, source: FeltLoggGoDataSource = koinInject()) {
    val collection by produceState<String?>(null, feature) {
        value = try {
            FetchFeatureCoroutine(source, feature.fid, feature.db)()
        } catch (e: Exception) {
            Logger.error("OperatingCostEstimate", "No collection for ${feature.fid}", e)
            ""
        }
    }
    collection?.let { FormEngineScreen(durableFormKey = FormEngineTypes.Feature(feature.db, feature.jobId, feature.fid, it), navigateUp = navigateUp) }
}
