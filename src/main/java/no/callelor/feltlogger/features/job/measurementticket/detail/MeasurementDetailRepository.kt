/*
 * Follows the current job and fetches the given ticket's detail for it, emitting LoadingState and
 * then either Success or ErrorResult. The stream is then passed through KeyFiguresFlow, and errors
 * that escape it go to FetchErrorHandler. The page's intents go through handleIntent to onIntent,
 * which only navigates.
 */
package no.callelor.feltlogger.features.job.measurementticket.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.LoadingState
import no.callelor.common.model.NoneState
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.common.model.events.EventChannel
import no.callelor.feltlogger.datasources.remote.MeasuringTicketsDataSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.features.job.measurementticket.detail.model.DetailIntent
import no.callelor.feltlogger.features.job.measurementticket.detail.model.MeasurementDetailSource
import no.callelor.feltlogger.features.job.measurementticket.detail.model.MeasurementDetailUiModel
import no.callelor.feltlogger.features.job.measurementticket.detail.model.NavigateTo

/** The arguments of a measurement ticket's page: the ticket. */
data class MeasurementDetailArguments(val ticketId: String)

/** A measurement ticket of the current job, read through the native core and shown as info rows and assortment tables. */
class MeasurementDetailRepository(
    val source: MeasurementDetailSource,
    private val tickets: MeasuringTicketsDataSource,
    private val jobs: SkogJobSource,
    private val eventChannel: EventChannel,
) {
    val logTag = "MeasurementDetailRepository"

    fun keyFigures(ticketId: String): Flow<Resource<MeasurementDetailUiModel>> {
        // flatMapLatest cancels the fetch for the previous job as soon as the current job changes,
        // so a slow reply for an old job is never emitted.
        val results = jobs.observeCurrentJob().flatMapLatest { job ->
            flow {
                // With no current job nothing is emitted, so collectors keep whatever they last
                // received.
                if (job == null) return@flow
                emit(LoadingState)
                // cached = false asks for a fresh read on every job change. Any thrown failure
                // becomes an ErrorResult value instead of ending the flow.
                emit(runCatching { Success(tickets.measuringTicketsDetail(job.orgNum, job.orderId, ticketId, cached = false)) }.getOrElse { ErrorResult(it) })
            }
        }
        // catch only sees exceptions from upstream of it, not from the collector. The handler gets
        // the collector, so it can emit a value in place of the failure.
        return KeyFiguresFlow(results, this).catch { FetchErrorHandler(this@MeasurementDetailRepository).handle(this, it) }
    }

    suspend fun handleIntent(intent: DetailIntent) = onIntent(intent)

    /**
     * This when is used as an expression over a sealed class, so adding a DetailIntent subtype
     * breaks compilation until it gets a branch here.
     */
    suspend fun onIntent(intent: DetailIntent) = when (intent) {
        is NavigateTo -> eventChannel.navigate(intent.destination)
    }
}
