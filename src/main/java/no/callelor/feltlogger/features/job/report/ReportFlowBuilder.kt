/*
 * Builds the report stream for a selected job and feeds it into a given collector. It first
 * records the selected id on the manager. It then combines the manager's loading flag and picked
 * state through PickStateCombiner. Each combined value is mapped to an inner flow by
 * JobPickFlowMapper, and these inner flows are merged concurrently. Any failure is logged and
 * turned into an ErrorState.
 */
package no.callelor.feltlogger.features.job.report

import kotlinx.coroutines.ah
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOn
import no.callelor.common.AppLog
import no.callelor.common.model.ErrorState
import no.callelor.common.model.ModelResult
import no.callelor.feltlogger.selection.SelectedJob
import no.callelor.util.ErrorMessages

class ReportFlowBuilder(private val manager: PickupViewModel) {

    suspend fun invoke(collector: FlowCollector<ModelResult<*>>, selected: SelectedJob?) {
        // A null selection stores a null id.
        PickupViewModel.setSelectedId(manager, selected?.id)
        // combine emits only once both flows have produced a value, then again whenever either one
        // changes.
        val combined = combine(
            PickupViewModel.getLoadingFlag(manager),
            PickupViewModel.getPickedState(manager),
            PickStateCombiner
        )
        collector.emitAll(
            combined
                .flatMapMerge(transform = JobPickFlowMapper(selected, manager))
                .flowOn(ah.a())
                .catch { e ->
                    AppLog.error(PickupViewModel.getLogTag(manager), "Failed to get report", e)
                    emit(ErrorState(ErrorMessages.from(e), throwable = e))
                }
        )
    }
}
