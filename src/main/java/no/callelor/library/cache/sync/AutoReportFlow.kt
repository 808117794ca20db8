package no.callelor.library.cache.sync

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlin.time.Duration.Companion.minutes
import no.callelor.common.Log
import no.callelor.library.feltboks.store.provider.FileRecord
import no.callelor.library.feltboks.sampling.sampleFlow

/**
 * Built from the auto-report settings.
 * When [FileRecord.isEnabled] is false, only [NoNewFile] is emitted and nothing is polled.
 * Otherwise the connection is sampled at the configured interval and the report pipeline starts.
 */
public class AutoReportFlow internal constructor(
    private val store: MachineAutoReporter
) {
    public suspend operator fun invoke(
        collector: FlowCollector<DownloadState>,
        settings: FileRecord,
    ) {
        // When disabled, a single NoNewFile is emitted and the flow completes without sampling the
        // connection.
        val flow = if (!settings.isEnabled) {
            Log.info(store.reportName, "Auto report disabled")
            flowOf(NoNewFile)
        } else {
            // For example, intervalMinutes of 5 samples every five minutes; transformLatest
            // cancels an unfinished run when the next sample arrives.
            store.connection.states.sampleFlow(settings.intervalMinutes.minutes)
                .transformLatest(ReportFlowBuilder(store))
        }
        // Suspends until the chosen flow completes or the caller is cancelled.
        collector.emitAll(flow)
    }
}
