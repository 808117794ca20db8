/*
 * Loads the volume report of whichever job is current and restarts on each job change. The result
 * is shared as a state that starts as loading and keeps its upstream alive for five seconds after
 * the last collector leaves.
 */
package no.callelor.feltlogger.features.job.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import no.callelor.common.model.ContentState
import no.callelor.common.model.ErrorState
import no.callelor.common.model.LoadingState
import no.callelor.common.model.NoneState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.datasources.remote.PbReportService
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.viewmodels.VolumeReportViewModel

/** The current job's last produced and forwarded volume reports. */
class ShowVolumeViewModel(private val reports: PbReportService, jobs: SkogJobSource) : ViewModel() {
    /**
     * A failure inside one job's lookup becomes an error state and the job stream keeps running.
     * The outer catch handles failures of the job stream itself, and after one of those no further
     * job is observed.
     */
    val state: StateFlow<Resource<VolumeReportViewModel>> = jobs.observeCurrentJob().flatMapLatest { job ->
        flow {
            // With no current job, the state is none and no report is requested.
            if (job == null) return@flow emit(NoneState("No job"))
            emit(LoadingState)
            emit(ContentState(reports.pbVolumeReport(job.orgNum, job.orderId, cached = false, locationId = null), title = job.title))
        }.catch { emit(ErrorState(it.message, it)) }
    }.catch { emit(ErrorState(it.message, it)) }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), LoadingState)
}
