/*
 * Turns each value from an upstream flow, read as a ModelResult of table data, into a Resource of
 * JobResult and hands it to the downstream collector. Every state gets its title from the handler
 * factory's result handler and its device name from the job record. A success splits on whether
 * any rows came back. An error prefers a known message over the handler's fallback, and loading
 * becomes a default sign state.
 */
package no.callelor.feltlogger.features.job.result

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ApiSuccess
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.ContentState
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ErrorState
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.util.ErrorMessages
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.go.dtos.TableDataDto
import no.callelor.feltlogger.features.job.result.domain.JobResult

class ResultCollector(
    private val downstream: FlowCollector<Resource<JobResult>>,
    private val handlerFactory: HandlerFactory,
    private val deviceInfo: JobRecord
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Upstream must emit only ModelResult values, or this cast throws ClassCastException; the
        // TableDataDto type argument is not checked until data is used.
        val res = value as ModelResult<TableDataDto>

        // There is no else branch, so this when expression compiles only because these three cases
        // cover every ModelResult.
        val mapped: Resource<JobResult> = when (res) {
            is Success -> {
                val data = res.data

                // An empty table never reaches toJobResult; it becomes ApiSuccess, with the
                // handler's subtitle as the message.
                if (data.rows.isEmpty()) {
                    ApiSuccess(
                        title = handlerFactory.resultHandler().title(),
                        deviceName = deviceInfo.deviceLabel(),
                        message = handlerFactory.resultHandler().subtitle()
                    )
                } else {
                    ContentState(
                        title = handlerFactory.resultHandler().title(),
                        deviceName = deviceInfo.deviceLabel(),
                        data = handlerFactory.resultHandler().toJobResult(data)
                    )
                }
            }

            is ErrorResult -> {
                ErrorState(
                    title = handlerFactory.resultHandler().title(),
                    deviceName = deviceInfo.deviceLabel(),
                    message = ErrorMessages.messageFor(res.exception)
                        ?: handlerFactory.resultHandler().fallbackMessage(),
                    exception = res.exception
                )
            }

            LoadingState -> DefaultSignState(
                title = handlerFactory.resultHandler().title(),
                deviceName = deviceInfo.deviceLabel()
            )
        }
        // Exactly one mapped value goes downstream for each upstream value, in the same order.
        downstream.emit(mapped)
    }
}
