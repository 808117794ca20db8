/*
 * Converts each DataResult from a report load into a ModelResult and passes it to an upstream
 * collector, updating the manager's picking-active flow on the way. An ErrorResult switches
 * picking off and is mapped with the report id. A loading value becomes a DefaultSignState. A
 * Success sets picking from the manager's selectability check and builds a ContentState through
 * the pickup repository. On the error and success paths, the flag is emitted before the converted
 * result.
 */
package no.callelor.feltlogger.features.job.report

import kotlinx.coroutines.flow.FlowCollector
import no.callelor.common.model.ContentState
import no.callelor.common.model.DataResult
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.feature.formengine.rules.FormRules
import no.callelor.feltlogger.datasources.job.settings.JobSettings
import no.callelor.feltlogger.domain.JobReport
import no.callelor.feltlogger.selection.SelectedJob
import no.callelor.util.ApiRequests

/**
 * reportId is stamped on every result this collector forwards; forceRefresh and sourceTag are only
 * used when building the filter state.
 */
class ReportCollector<T>(
    private val upstream: FlowCollector<ModelResult<*>>,
    private val manager: PickupViewModel,
    private val reportId: String,
    private val params: SelectedJob,
    private val forceRefresh: Boolean,
    private val sourceTag: String
) : FlowCollector<DataResult<T>> {

    override suspend fun emit(value: DataResult<T>) {
        val next: ModelResult<*> = when (value) {
            is ErrorResult -> {
                manager.getPickingActive().emit(false)
                ApiRequests.toModelResult(value, reportId)
            }
            is Success -> {
                manager.getPickingActive().emit(PickupViewModel.isSelectable(manager, value))
                val report = value.data as JobReport
                // The range comes from the selected job's settings and is used only for the pickup
                // location label.
                val range = JobSettings.hasRange(params)
                val loader = PickupViewModel.getPickupRepository(manager)
                val label = loader.getLocationLabel(range, report)
                PickupViewModel.getResultNotifier(manager)
                // The automatic flag from the job's form rules is passed to both state builders,
                // so both branches agree on it.
                val auto = FormRules.isAutomatic(params.form)
                // Reports with volumes get the filter state, all others the job state.
                if (!report.haveVolumesReported) {
                    ContentState(
                        data = loader.buildJobState(report, params, auto),
                        reportId = reportId,
                        pickupLocationLabel = label
                    )
                } else {
                    ContentState(
                        data = loader.buildFilterState(report, params, auto, forceRefresh, sourceTag),
                        reportId = reportId,
                        pickupLocationLabel = label
                    )
                }
            }
            is LoadingState -> {
                DefaultSignState(reportId = reportId)
            }
        }
        // Each incoming value leads to exactly one upstream emission, whichever branch produced
        // it.
        upstream.emit(next)
    }
}
