/*
 * Builds a stream of UI states for remaining tasks, either for every task of an organisation or
 * for the job's current order, and sends user intents on to map editing or navigation.
 * observeTasks picks its source flows from the arguments and combines them with the hide-completed
 * flag. Each raw ModelResult then goes through mapResult, which gives a Resource carrying a title.
 * For the current order, observeOrderTasks merges the cached order status with the live one, and
 * the combined state is only built once it has emitted.
 */
package no.callelor.feltlogger.features.job.remainingtasks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import no.callelor.common.Logger
import no.callelor.common.model.ContentState
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.NoneState
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.common.model.navigation.EventChannel
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.cache.CacheSource
import no.callelor.feltlogger.datasources.remainingtasks.RemainingTasksDataSource
import no.callelor.feltlogger.datasources.skogdata.job.OrderStatusDataSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.features.job.remainingtasks.model.CreateInMapIntent
import no.callelor.feltlogger.features.job.remainingtasks.model.EditInMapIntent
import no.callelor.feltlogger.features.job.remainingtasks.model.NavigateToIntent
import no.callelor.feltlogger.features.job.remainingtasks.model.RemainingTasksUiMapper
import no.callelor.feltlogger.features.job.remainingtasks.model.RemainingTasksUiModel
import no.callelor.feltlogger.features.job.remainingtasks.model.SetHideCompletedTasksIntent
import no.callelor.feltlogger.features.job.remainingtasks.model.TaskIntent
import no.callelor.results.toResource

class RemainingTasksRepository(
    private val tasksRepository: RemainingTasksUiMapper,
    private val eventChannel: EventChannel,
    private val remainingTasksDataSource: RemainingTasksDataSource,
    private val skogJobSource: SkogJobSource,
    private val cacheSource: CacheSource,
    private val orderStatusDataSource: OrderStatusDataSource,
    private val mapEditor: RemainingTaskMapEditor,
) {
    private val tag = "RemainingTasksRepository"

    fun observeTasks(
        feature: RemainingTasksArguments,
        hideCompletedTasksFlow: Flow<Boolean>,
    ): Flow<Resource<RemainingTasksUiModel>> {
        val allForOrgFlow = when (feature) {
            is RemainingTasksArguments.AllForOrg -> {
                val orgNum = feature.orgNum
                // The title is fetched again on every emission, whether the task list or the hide
                // flag changed, so a change to the hide flag alone re-runs convertTasks on the
                // last task result.
                remainingTasksDataSource.observeOrgTasks(orgNum).combine(hideCompletedTasksFlow) { result, hideCompletedTasks ->
                    tasksRepository.getTitleFor(RemainingTasksArguments.AllForOrg(orgNum)).let { title ->
                        mapResult(result, title) { tasks ->
                            tasksRepository.convertTasks(tasks, hideCompletedTasks)
                        }
                    }
                }
            }

            // flatMapLatest cancels the inner flows of the old job whenever the current job
            // changes, so tasks from a previous order stop being combined once a new record
            // arrives.
            CurrentOrder -> skogJobSource.observeCurrentJob().flatMapLatest { record: JobRecord? ->
                if (record == null) {
                    /**
                     * With no current job the screen is asked to go back, and a NoneState is still
                     * emitted so collectors get a final state.
                     */
                    eventChannel.navigateBack()
                    flowOf(NoneState("No job"))
                } else {
                    val orderId = record.orderId
                    val orgNum = record.orgNum
                    // The order-status result is thrown away, but combine waits until all three
                    // flows have emitted once. The status flow therefore holds back the first
                    // emission, and each later status change causes a fresh emission.
                    combine(
                        remainingTasksDataSource.observeOrderTasks(orgNum, orderId),
                        observeOrderTasks(orgNum, orderId),
                        hideCompletedTasksFlow,
                    ) { jobTasks, _, hideCompletedTasks ->
                        val title = tasksRepository.getTitleFor(CurrentOrder)
                        mapResult(
                            result = jobTasks,
                            title = title,
                        ) { tasks ->
                            tasksRepository.convertTasks(tasks, hideCompletedTasks)
                        }
                    }
                }
            }
        }
        // flowOn moves the upstream mapping onto Dispatchers.Default. catch sits below it, so it
        // handles exceptions from that upstream work, logs them and emits one NoneState with the
        // message, or an empty one when the message is null. After that the flow completes.
        return allForOrgFlow.flowOn(Dispatchers.Default).catch { error ->
            Logger.log(tag, "Error: $error")
            emit(NoneState(error.message.orEmpty()))
        }
    }

    suspend fun handleIntent(intent: TaskIntent) {
        Logger.log(
            tag,
            "Intent: $intent"
        )
        // The hide-completed flag reaches observeTasks through its own flow, so this intent needs
        // no handling here.
        when (intent) {
            is CreateInMapIntent -> mapEditor.addTask(intent)
            is EditInMapIntent -> mapEditor.editTask(intent)
            is SetHideCompletedTasksIntent -> {
                //Do nothing.
            }

            is NavigateToIntent -> eventChannel.navigate(
                intent.destination
            )
        }
    }

    /**
     * Loading maps to DefaultSignState and errors go through toResource. Only Success runs the
     * suspend mapper, so conversion is never attempted without data.
     */
    private suspend fun <T> mapResult(
        result: ModelResult<T>,
        title: String,
        mapper: suspend (T) -> RemainingTasksUiModel,
    ): Resource<RemainingTasksUiModel> {
        return when (result) {
            is ErrorResult -> result.toResource(title)
            LoadingState -> DefaultSignState(title = title)
            is Success -> {
                val stats = mapper(result.data)
                ContentState(data = stats, title = title)
            }
        }
    }

    private fun observeOrderTasks(
        orgNum: String,
        orderId: String,
    ): Flow<ModelResult<Map<String, OrderStatus?>>> {
        // Cached status wins over online status. When the cache holds a value, that value is
        // emitted even if the online flow also has one. Both null gives LoadingState, and
        // distinctUntilChanged drops repeats, for example the same cached statuses emitted again
        // when only the online value changed.
        return cacheSource.observeOrderStatus(orgNum).combine(
            orderStatusDataSource.orderStatusFlow(
                orgNum = orgNum,
                orderId = orderId,
            )
        ) { offlineOrderStatus, onlineOrderStatus ->
            if (offlineOrderStatus != null) {
                Success(offlineOrderStatus.statuses)
            } else if (onlineOrderStatus != null) {
                Success(onlineOrderStatus.statuses)
            } else {
                LoadingState
            }
        }.distinctUntilChanged()
    }
}
