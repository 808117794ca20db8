/*
 * Exposes remaining-task data as flows of ModelResult, turning every fetch failure into a logged
 * ErrorResult instead of a thrown exception. One flow refetches all remaining tasks whenever the
 * flow from cache.a or the set of job keys changes. The other hands cache.a a flow that fetches a
 * token and then order data with it.
 */
package no.callelor.feltlogger.datasources.remainingtasks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine as b
import kotlinx.coroutines.flow.distinctUntilChanged as c
import kotlinx.coroutines.flow.mapLatest as e
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import no.callelor.common.Logger
import no.callelor.common.Task
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.feltlogger.datasources.remote.ConfigStore
import no.callelor.feltlogger.datasources.remote.FeltLoggGoDataSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.config.JobRecord

class RemainingTasksDataSource(
    private val api: FeltLoggGoDataSource,
    private val cache: ConfigStore,
    private val jobSource: SkogJobSource,
) {
    private val tag = "RemainingTasksDataSource"
    /**
     * Shared by both methods: it is passed to cache.a in each, and also as the key argument to
     * api.a when fetching the token.
     */
    private val cacheKey = "REMAINING_TASKS"

    companion object

    fun observeRemainingTasks(
        orgNum: String,
    ): Flow<ModelResult<List<Task>>> {
        val onError: (Exception) -> Unit = { e ->
            Logger.d(tag, "Failed to get remaining tasks for active orders", e)
        }
        // combine emits only once both flows have emitted, then again on each new value from
        // either. The jobs are reduced to a set of JobRecord::a values before
        // distinctUntilChanged, so the same keys in a different order do not trigger a refetch.
        return cache.a(
            orgNum,
            cacheKey
        ).b(
            jobSource.a(orgNum)
                .map { jobs -> jobs.map(JobRecord::a).toSet() }
                .c()
        ) { _, _ ->
            // We don't care about the contents of the source
            // we simply use it as a trigger to update the flow
            Unit
        }.e {
            // mapLatest cancels a fetch still running when a new trigger arrives, so only the
            // newest trigger's result reaches collectors.
            try {
                Success(api.getRemainingTasksForActiveOrders())
            } catch (e: Exception) {
                onError(e)
                ErrorResult(e)
            }
        }
    }

    fun observeOrderTasks(orgNum: String, orderId: String): Flow<ModelResult<RemainingTasksDto>> {
        return cache.a(
            orgNum,
            cacheKey
        ) {
            flow {
                val result = try {
                    // The token is used for the order fetch below and is also kept in the DTO.
                    val token = api.a(key = cacheKey, orgNum = orgNum)

                    val data = api.c(token = token, orderId = orderId)

                    Success(RemainingTasksDto(token, data, orgNum, orderId))
                } catch (e: Exception) {
                    // The error is emitted after logging, so collectors get a value rather than
                    // an exception.
                    Logger.d(tag, "Failed to get remaining tasks", e)
                    ErrorResult(e)
                }
                // Emits exactly one value per collection, either success or error, and then the
                // flow completes.
                emit(result)
            }
        }
    }
}
