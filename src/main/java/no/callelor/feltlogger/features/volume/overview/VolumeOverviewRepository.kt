/*
 * Turns the active job into a stream of volume overview screen states and forwards screen actions
 * to the session channel. observe skips job emissions whose id, source id, closed flag and
 * revision are unchanged. For each non-null job it combines the volume overview, volume report and
 * update flag, and buildOverview picks a placeholder, error or content state. buildOverview also
 * sets the shared loading flag and calls refreshSession, which keeps the last complete report
 * status in lastResult. The stream starts with a placeholder, maps failures to an error state,
 * clears the loading flag when it ends and runs on Dispatchers.IO.
 */
package no.callelor.feltlogger.features.volume.overview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import no.callelor.common.Status
import no.callelor.common.model.ContentState
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ErrorState
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.RemoteOrigin
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.messages.MapLayerRepository
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.errors.ErrorMessages
import no.callelor.feltlogger.features.volume.overview.OrderForms as FormEngine
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.flow.ForwardedLoadDataSource
import no.callelor.feltlogger.datasources.flow.loading
import no.callelor.feltlogger.datasources.location.LocationStore
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.features.status.FinishAction
import no.callelor.feltlogger.features.status.LinkKind
import no.callelor.feltlogger.features.status.NavigateToAction
import no.callelor.feltlogger.features.status.StatusReporter
import no.callelor.feltlogger.features.status.VolumeOverviewAction
import no.callelor.feltlogger.features.status.VolumeOverviewUiModel
import no.callelor.feltlogger.plan.ReportChecks
import no.callelor.feltlogger.datasources.flow.ForwardedLoadDataSource as OrderRepository
import no.callelor.feltlogger.viewmodels.VolumeOverview
import no.callelor.feltlogger.viewmodels.VolumeReportViewModel
import no.callelor.library.feature.common.datasource.CommonDataSource
import resources.Res
import resources.volumeReportCompleted

/**
 * Combines job data, volume overview and report status into the volume overview screen model.
 */
class VolumeOverviewRepository(
	private val localSource: StatusReporter,
	private val sessionRepository: EventChannel,
	private val skogdataSource: SkogJobSource,
	private val statusTracker: ForwardedLoadDataSource,
	private val fileStore: LocationStore,
	private val featureStore: CommonDataSource,
	private val formEngine: FormEngine,
	private val messageSink: MapLayerRepository,
	private val textResolver: ResourceProvider,
	private val analytics: OrderRepository,
) {
	private val tag = "VolumeOverviewRepository"
	private val lock = Any()
	/**
	 * Holds a single entry: the (job id, source id, link) key and the last complete report status
	 * seen for it. Observing another job or link replaces it, so earlier history is lost.
	 */
	private var lastResult: Pair<Triple<String, String, LinkKind>, Status>? = null

	/**
	 * Observes the active job, its volume overview and report status
	 * and turns it into an overview model for the UI.
	 */
	fun observe(link: LinkKind): Flow<Resource<VolumeOverviewUiModel>> =
		skogdataSource.observeActiveJob()
			.distinctUntilChangedBy { toKey(it) }
			.flatMapLatest { job ->
				if (job == null) return@flatMapLatest emptyFlow()
				// combine emits nothing until all three flows have emitted once, then rebuilds on
				// any change. flatMapLatest cancels this combine when a new job key arrives, and a
				// null job gives an empty flow.
				combine(
					statusTracker.observeVolumeOverview(job),
					fileStore.observeVolumeReport(job),
					analytics.observeUpdated(job),
				) { overview, report, updated ->
					buildOverview(job, overview, report, updated, link, true)
				}
			}
			.catch { emit(ErrorState(message = ErrorMessages.describe(it), cause = it)) }
			.onStart { emit(DefaultSignState(facet = localSource.getTypeLabel(link))) }
			.onCompletion { statusTracker.loading.set(lock, false) }
			.flowOn(Dispatchers.IO)

	/**
	 * Builds the screen state from the overview, report and update results
	 * and updates the forwarded loading flag.
	 */
	private suspend fun buildOverview(
		job: JobRecord,
		overview: ModelResult<VolumeOverview>,
		report: ModelResult<VolumeReportViewModel>,
		updated: ModelResult<Boolean>,
		link: LinkKind,
		reload: Boolean,
	): Resource<VolumeOverviewUiModel> {
		// Only the overview and update results decide the state. A loading overview or loading
		// update gives the placeholder, a failed overview gives the error state, and anything else
		// gives content. The report never blocks content and is only passed along through
		// getOrNull.
		val model =
			when (overview) {
				is LoadingState ->
					DefaultSignState(facet = localSource.getTypeLabel(link))
				is ErrorResult ->
					ErrorState(message = ErrorMessages.describe(overview.error), cause = overview.error)
				is Success ->
					when (updated) {
						is LoadingState ->
							DefaultSignState(facet = localSource.getTypeLabel(link))
						is ErrorResult,
						is Success,
						-> {
							val facet = localSource.getTypeLabel(link)
							// archived is true only when the update result holds true. A failed
							// update still yields content, with hints set.
							ContentState(
								data =
									localSource.buildStatus(
										job = job,
										overview = overview.data,
										report = report.getOrNull(),
										quality = formEngine.hasQualityForm(job.id),
										archived = updated.getOrNull() == true,
										link = link,
										reload = reload,
										hints = updated is ErrorResult,
										source = overview.origin,
									),
								facet = facet,
							)
						}
					}
			}

		// Only successful reports from RemoteOrigin can raise the completion message. Reports from
		// other origins never touch lastResult.
		if (report is Success && report.origin == RemoteOrigin) {
			refreshSession(job, link, report.data)
		}
		// All conditions must hold. For example, a Forwarded link with content, an update of
		// Success(true) and an open job sets true, while the same job once closed sets false.
		// observe always passes reload as true.
		statusTracker.loading.set(
			lock,
			link == LinkKind.Forwarded &&
				reload &&
				model is ContentState &&
				updated is Success &&
				updated.data &&
				!job.isClosed
		)
		return model
	}

	/**
	 * Shows a message when the selected report status changes to [Status.SUCCESS].
	 */
	private suspend fun refreshSession(job: JobRecord, link: LinkKind, report: VolumeReportViewModel) {
		// Returns without recording when the link selects no report or the selected one is not
		// complete.
		val selected = StatusReporter.selectReport(link, report) ?: return
		val final = selected.takeIf { ReportChecks.isComplete(it) } ?: return
		val key = Triple(job.id, job.sourceId, link)
		// prev is null when the stored key belongs to another job, source or link.
		val prev = lastResult?.takeIf { it.first == key }?.second

		// Recorded before the check, so the next call compares against this status.
		lastResult = key to final.status

		// Shows the message only on a change from a known non-SUCCESS status to SUCCESS. The first
		// complete report for a key is stored silently even if it is SUCCESS, and repeated SUCCESS
		// shows nothing.
		if (prev != null && prev != Status.SUCCESS && final.status == Status.SUCCESS) {
			val message = textResolver.getString(Res.string.volumeReportCompleted)
			messageSink.showMessage(message)
		}
	}

	/**
	 * Forwards a screen action to the session channel.
	 */
	fun handleIntent(action: VolumeOverviewAction) =
		when (action) {
			is NavigateToAction -> sessionRepository.navigateTo(action.destination)
			is FinishAction -> sessionRepository.finish()
		}

	/**
	 * Key used to skip repeated emissions of the same job.
	 */
	private fun toKey(job: JobRecord?): Triple<Pair<String, String>, Boolean, Any?>? =
		job?.let {
			// Because isClosed and revision are part of the key, closing the job or changing its
			// revision restarts the combine for the same id. revision is compared with equals.
			Triple(
				Pair(it.id, it.sourceId),
				it.isClosed,
				it.revision,
			)
		}
}
