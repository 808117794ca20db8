package no.callelor.feltlogger.features.volume.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.callelor.common.ApiHandle
import no.callelor.common.Status
import no.callelor.common.model.ActiveSessionState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.NoSessionState
import no.callelor.common.model.Success
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.flow.ForwardedLoadDataSource
import no.callelor.feltlogger.datasources.flow.OwnedStateFlow
import no.callelor.feltlogger.datasources.flow.toTimedValue
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.features.status.LinkKind
import no.callelor.feltlogger.features.status.StatusReporter
import no.callelor.feltlogger.features.status.VolumeOverviewUiModel
import no.callelor.feltlogger.features.status.isForwardingClosed
import no.callelor.feltlogger.features.status.isProductionClosed
import no.callelor.feltlogger.features.status.selectReport
import no.callelor.feltlogger.plan.ReportChecks
import no.callelor.feltlogger.plan.status as reportStatus
import no.callelor.feltlogger.viewmodels.VolumeOverview
import no.callelor.feltlogger.viewmodels.VolumeReportViewModel

internal fun SkogJobSource.observeActiveJob() = observeCurrentJob()

internal fun <T> ModelResult<T>.getOrNull(): T? = (this as? Success<T>)?.data

/** Holds the flag for [owner] while it is set; clearing it lets the owner go. */
internal fun OwnedStateFlow<Boolean>.set(owner: Any, value: Boolean) =
    if (value) { claim(owner); update(owner, true) } else release(owner)

/** The order's volume overview, with its server update time. */
internal fun ForwardedLoadDataSource.observeVolumeOverview(job: JobRecord): Flow<ModelResult<VolumeOverview>> =
    loadOverview(job.orgNum, job.orderId).map { if (it is Success) it.value.toTimedValue(false) else it }

/** Whether the order has stem points (loads to forward from the map). */
internal fun ForwardedLoadDataSource.observeUpdated(job: JobRecord) = loadStemPoints(job.orgNum, job.orderId)

internal val JobRecord.sourceId: String get() = orgNum
internal val JobRecord.isClosed: Boolean get() = isForwardingClosed && isProductionClosed
/** A job record has no revision number: the record itself changes with every edit. */
internal val JobRecord.revision: Any get() = this

internal val ApiHandle.status: Status get() = reportStatus

internal fun StatusReporter.Companion.selectReport(link: LinkKind, report: VolumeReportViewModel): ApiHandle? =
    no.callelor.feltlogger.features.status.selectReport(link, report)

internal suspend fun StatusReporter.getTypeLabel(link: LinkKind): String = reportTitle(link)

/**
 * The overview of [link] volumes: loads reported from the map count when the order has stem
 * points ([archived]); [hints] tells that they could not be read; [quality] allows entering
 * volumes by hand.
 */
internal suspend fun StatusReporter.buildStatus(
    job: JobRecord,
    overview: VolumeOverview,
    report: VolumeReportViewModel?,
    quality: Boolean,
    archived: Boolean,
    link: LinkKind,
    reload: Boolean,
    hints: Boolean,
    source: Any?,
): VolumeOverviewUiModel {
    val selected = report?.let { selectReport(link, it) }
    val session = selected?.let { ActiveSessionState(ReportChecks.isComplete(it)) } ?: NoSessionState
    return buildReport(job, overview, report, quality, archived, link, reload, hints, session)
}
