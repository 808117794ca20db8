package no.callelor.feltlogger.datasources.flow

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.Logger
import no.callelor.feltlogger.viewmodels.VolumeOverview
import no.callelor.library.feature.common.ExceptionFilter

/**
 * Loads the volume overview of the order from the local store, including submitted data.
 */
internal class OverviewLoader(
    private val dataSource: ForwardedLoadDataSource,
    private val orgNum: String,
    private val orderId: String,
) {
    /**
     * Emits the overview according to local data, rethrowing fatal exceptions and logging
     * anything non-fatal like no cached list of submissions, in which case null is emitted.
     */
    suspend operator fun invoke(collector: FlowCollector<VolumeOverview?>) {
        val overview: VolumeOverview? = try {
            dataSource.stemPointStore.fetchVolumeOverview(
                orgNum = orgNum,
                orderId = orderId,
                includeSubmitted = true,
            )
        } catch (e: Exception) {
            // Exceptions the filter marks fatal propagate; all others are logged and become a null
            // overview.
            if (ExceptionFilter.isFatal(e)) throw e
            Logger.warning(dataSource.tag, "No cached overview for map submissions: ${e.message}")
            null
        }

        // Emits exactly once per load, null after a non-fatal failure.
        collector.emit(overview)
    }
}
