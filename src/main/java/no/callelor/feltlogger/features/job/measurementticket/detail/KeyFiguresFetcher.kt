package no.callelor.feltlogger.features.job.measurementticket.detail

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import no.callelor.common.model.ModelResult
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.viewmodels.PBMeasurementTicketDetailViewModel

/**
 * Emits the key figures for the given value, switching to a new stream built by
 * [KeyFiguresBlock] whenever the repository's upstream flow emits.
 */
class KeyFiguresFetcher(
    private val jobDb: JobRecord,
    private val repository: MeasurementDetailRepository,
    private val ticketId:String
) {
    /**
     * emitAll suspends until the switched stream completes.
     */
    suspend operator fun FlowCollector<ModelResult<PBMeasurementTicketDetailViewModel>>.invoke(value: Int) {
        // flatMapLatest cancels the stream built for the previous upstream emission once a new one
        // arrives, so only the newest result is emitted. The job version is passed as text.
        repository.api.idFlow().flatMapLatest(
            KeyFiguresBlock(
                repository = repository,
                jobId = jobDb.id,
                signature = jobDb.version.toString(),
                token = value,
                ticketId = ticketId
            )
        ).let { emitAll(it) }
    }
}
