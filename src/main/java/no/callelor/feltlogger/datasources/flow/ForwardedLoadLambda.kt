package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import no.callelor.feltlogger.datasources.flow.OverviewConstants.CONFIG_KEY
import no.callelor.feltlogger.datasources.flow.OverviewConstants.CONFIG_SUBMISSION
import no.callelor.feltlogger.viewmodels.VolumeOverview

/**
 * Emits overview data, reloading it on updates of the forwarded-load configs,
 * or emits null when no forwarded-load config is set.
 *
 * @param dataSource The data source holding stem config and config-based flows.
 * @param orgNum The organization number.
 * @param orderId The order ID.
 */
internal class ForwardedLoadLambda(
    private val dataSource: ForwardedLoadDataSource,
    private val orgNum: String,
    private val orderId: String,
) {
    suspend operator fun invoke(collector: FlowCollector<VolumeOverview?>) {
        val config = dataSource.stemsSource.fetchConfig(CONFIG_KEY, orgNum)
        // A blank config emits a single null and subscribes to no updates.
        if (config.isNotBlank()) {
            val stemUpdates = dataSource.stemsSource.configFlow(
                orgNum,
                CONFIG_KEY,
                ::forwardedLoadFlow,
            )
            val submissionUpdates = dataSource.stemsSource.configFlow(
                orgNum,
                CONFIG_SUBMISSION,
                ::forwardedLoadSubmissionFlow,
            )
            // An update of either config key triggers a reload through one merged stream.
            val listenOnAnyUpdates = merge(stemUpdates, submissionUpdates)

            // Each call creates a new flow and loader, so every reload reads the store again.
            val emitData: () -> Flow<VolumeOverview?> = {
                flow { OverviewLoader(dataSource, orgNum, orderId)(this) }
            }
            // Suspends until the merged stream completes.
            collector.emitAll(listenOnAnyUpdates.fetchAfter(emitData))
        }
        else collector.emit(null)
    }
}

/**
 * Emits a single [Unit] signal.
 */
private fun forwardedLoadFlow() = flowOf(Unit)

/**
 * Emits a single [Unit] signal.
 */
private fun forwardedLoadSubmissionFlow() = flowOf(Unit)
