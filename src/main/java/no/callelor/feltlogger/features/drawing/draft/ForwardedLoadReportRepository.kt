/*
 * Turns the current job into a stream of forwarded-load report UI states and keeps one editable
 * draft selection in a state flow. observeReports follows the job's order, loads candidates for
 * the job's area and merges them into the draft, while dispatch edits the draft's selection. save
 * and openReport share the saving flag, so only one of them runs at a time. save freezes the draft
 * so that edits cannot change it and reloads keep its selection, and its finally block unfreezes
 * it and applies any candidates loaded meanwhile. The mark and candidate layers are shown when
 * loading starts and hidden when the stream completes.
 */
package no.callelor.feltlogger.features.drawing.draft

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import no.callelor.common.Logger
import no.callelor.common.model.ContentState
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ErrorState
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.features.volume.overview.OrderForms as FormEngine
import no.callelor.feature.map.JobFlowProvider
import no.callelor.feltlogger.datasources.flow.ForwardedLoadDataSource
import no.callelor.feltlogger.datasources.flow.ForwardedStemLayerRefresher
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.location.LocationStore as OrderRepository
import no.callelor.feltlogger.domain.navigation.ReportDestinations
import no.callelor.feltlogger.features.forwardedload.action.CheckManuallyAction
import no.callelor.feltlogger.features.drawing.draft.forwardedload.action.CloseAction
import no.callelor.feltlogger.features.forwardedload.action.DismissDialogAction
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadAction
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadReport
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadReportUiModel
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadSelection
import no.callelor.feltlogger.features.forwardedload.action.PickLineAction
import no.callelor.feltlogger.features.forwardedload.action.PickPickupLocationAction
import no.callelor.feltlogger.features.forwardedload.action.ReportAnywayAction
import no.callelor.feltlogger.features.forwardedload.action.ResetAction
import no.callelor.feltlogger.features.forwardedload.action.SubmitAction
import no.callelor.feltlogger.features.forwardedload.action.ToggleCandidateAction
import no.callelor.feltlogger.features.navigation2.MapBackStack
import no.callelor.feltlogger.features.navigation2.SlideSheetKey
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidates
import no.callelor.util.userMessage

/**
 * Holds the forwarded-load report draft for the current job, exposes it as UI state
 * and saves it or opens an existing report.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ForwardedLoadReportRepository(
    private val loader: ForwardedLoadLoader,
    private val config: ResourceProvider,
    private val reportSink: EventChannel,
    private val sessionStore: MapLayerRepository,
    private val jobSource: SkogJobSource,
    private val mapLayers: JobFlowProvider,
    private val layerStore: ForwardedLoadDataSource,
    private val tracker: ForwardedStemLayerRefresher,
    private val navigator: MapBackStack,
    private val formRules: FormEngine,
    private val reportLookup: OrderRepository,
    private val backStackKey: SlideSheetKey,
) {
    private val TAG = "ForwardedLoadReportRepository"

    /**
     * Owner key under which this repository shows and hides the mark and candidate layers.
     */
    private val key = backStackKey
    /**
     * The editable draft: null until a successful load fills it, and cleared again by
     * showStemLayer unless a save has frozen it.
     */
    private val pendingState = MutableStateFlow<Draft?>(null)
    /**
     * Last draft that showStemLayer cleared, so that mergeDraft can restore its selection when
     * candidates for the same area load again.
     */
    @Volatile
    private var lastState: Draft? = null

    /**
     * Busy flag taken by compareAndSet in save and openReport, so a second call while it is true
     * returns at once; it also feeds the UI model.
     */
    private val saving = MutableStateFlow(false)
    /**
     * True while the ask-first dialog should show; a new successful load, a save attempt or the
     * two dialog actions clear it.
     */
    private val askPending = MutableStateFlow(false)
    /**
     * Draft that was shown in the ask-first dialog; a confirmed save goes ahead directly only if
     * the draft still equals it.
     */
    @Volatile
    private var askedState: Draft? = null
    /**
     * Area and candidates of the latest successful load, which releaseDraft applies after a save.
     */
    @Volatile
    private var pendingSave: Pair<Area, PBForwardedLoadCandidates>? = null

    /**
     * Restarts the pipeline only when the order type or id changes, not on every job emission;
     * with no current job it emits nothing.
     */
    fun observeReports(): Flow<Resource<ForwardedLoadReportUiModel>> = jobSource.observeCurrentJob()
        .map { job -> job?.let { it.orderType to it.orderId } }
        .distinctUntilChanged()
        .flatMapLatest { order ->
            if (order == null) {
                emptyFlow()
            } else {
                observeForwardedLoad(checkReportExists(order.first, order.second))
            }
        }

    /** Emits whether a report exists for the order while that order's job is the current one. */
    private fun checkReportExists(typ: String, id: String): Flow<Boolean> = reportLookup.observeHasReport(typ, id)
        .combine(
            jobSource.observeCurrentJob()
                .map { job -> job != null && job.orderType == typ && job.orderId == id }
                .distinctUntilChanged(),
        ) { hasReport, isCurrentJob ->
            hasReport && isCurrentJob
        }

    /**
     * Takes only the first value, for the one-off checks in save and openReport.
     */
    private suspend fun hasReportAsync(typ: String, id: String): Boolean =
        checkReportExists(typ, id).first()

    private suspend fun buildState(
        result: ModelResult<PBForwardedLoadCandidates>,
        area: Area,
        reportExists: Flow<Boolean>,
    ): Flow<Resource<ForwardedLoadReportUiModel>> {
        // A load that is not a success drops the unfrozen draft and shows the layers before the
        // state is built.
        if (result !is Success) {
            showStemLayer()
        }
        return when (result) {
            is LoadingState -> flowOf(DefaultSignState(message = loader.noDataMessage()))
            is ErrorResult -> {
                val exception = result.exception
                flowOf(ErrorState(message = userMessage(result.exception), cause = exception))
            }
            is Success -> {
                // Recorded before the merge so releaseDraft can still apply these candidates if a
                // save froze the draft meanwhile.
                pendingSave = area to result.data
                // Example: a selection is made in area A, then a reload goes through Loading,
                // which moves the draft to lastState. Success for A then restores that selection
                // with the new candidates, while Success for area B starts a fresh selection.
                pendingState.update { current -> mergeDraft(current, lastState, area, result.data) }
                askPending.value = false
                // Re-emits the UI model whenever the draft, the saving flag, the dialog flag or
                // the report check changes.
                combine(pendingState, saving, askPending, reportExists) { draft, isSaving, isAsking, hasReport ->
                    ContentState(
                        data = loader.uiModel(area, result.data, draft, isSaving, isAsking, hasReport),
                    )
                }
            }
        }
    }

    fun dispatch(action: ForwardedLoadAction) {
        when (action) {
            is ToggleCandidateAction -> updateState { selection, _ ->
                selection.toggle(action.candidateKey)
            }
            ResetAction -> updateState { _, candidates ->
                ForwardedLoadSelection.fromCandidates(candidates)
            }
            is PickPickupLocationAction -> updateState { selection, _ ->
                selection.copy(pickupLocationId = action.locationId)
            }
            is PickLineAction -> updateState { selection, _ ->
                selection.copy(subjectDest = selection.subjectDest + (action.subject to action.destination))
            }
            // Both only close the ask-first dialog; any other action type is ignored here.
            CheckManuallyAction -> askPending.value = false
            DismissDialogAction -> askPending.value = false
            else -> Unit
        }
    }

    /**
     * Saves the current draft. With [confirmed], a draft that was already shown in the
     * ask-first dialog is saved as it is.
     */
    suspend fun save(confirmed: Boolean, backStackKey: SlideSheetKey) {
        // compareAndSet lets only one save or openReport run at a time.
        if (!saving.compareAndSet(false, true)) return
        askPending.value = false
        try {
            // Freezes the stored draft so edits cannot change it during the save; draft holds the
            // value from before freezing. Every return below still passes through finally, which
            // unfreezes it.
            val draft = pendingState.getAndUpdate { current -> current?.copy(frozen = true) } ?: return
            val selection = draft.selection
            if (!ForwardedLoadReport.isComplete(draft.candidates, selection)) return
            // The save stops unless the report check is true for the draft's order while that
            // order's job is current, and the sheet for backStackKey is current.
            if (!hasReportAsync(draft.area.orderType, draft.area.orderId)) return
            if (!navigator.isCurrent(backStackKey)) return
            // Example: with three unassigned lines and no confirmation, the result is AskFirst,
            // which stores the draft. Confirming that same unchanged draft gives Save. If the
            // selection changed after the dialog and no lines are unassigned, a confirmed call
            // gives Stop; with unassigned lines it asks again.
            val decision = when {
                confirmed && draft == askedState -> SaveDecision.Save
                selection.unassignedLines(draft.candidates).isNotEmpty() -> SaveDecision.AskFirst
                confirmed -> SaveDecision.Stop
                else -> SaveDecision.Save
            }
            when (decision) {
                SaveDecision.Save -> {
                    val request = selection.toRequest(
                        draft.area.orderType,
                        draft.area.orderId,
                        draft.area.esriPolygonJson,
                        draft.candidates,
                    )
                    // The lambdas passed are the save call, a reset of the selection for the same
                    // area, removal of the sheet, a stem layer refresh with the saved result, and
                    // a handler that logs a warning.
                    runForwardedLoadSave(
                        { loader.save(request) },
                        {
                            // Resets only when the draft still belongs to the saved area; a draft
                            // for another area is left as is.
                            pendingState.update { current ->
                                if (current != null && current.area == draft.area) {
                                    current.copy(selection = ForwardedLoadSelection.fromCandidates(current.candidates))
                                } else {
                                    current
                                }
                            }
                        },
                        { navigator.remove(backStackKey) },
                        { saved -> tracker.refresh(saved) },
                    ) { e ->
                        Logger.warn(TAG, "Forwarded load saved; refreshing the stem layer failed: ${e.message}")
                    }
                }
                SaveDecision.AskFirst -> {
                    askedState = draft
                    askPending.value = true
                }
                SaveDecision.Stop -> Unit
            }
        } finally {
            // Runs on every exit: it unfreezes the draft and applies the latest loaded candidates,
            // or builds a new draft from them if the draft is gone.
            pendingState.update { current -> releaseDraft(current, pendingSave) }
            saving.value = false
        }
    }

    /** Opens the existing report of the current job. */
    suspend fun openReport(backStackKey: SlideSheetKey) {
        // Shares the saving flag with save, so opening and saving cannot overlap.
        if (!saving.compareAndSet(false, true)) return
        askPending.value = false
        try {
            val job = jobSource.observeCurrentJob().first() ?: return
            if (!hasReportAsync(job.orderType, job.orderId)) return
            if (!navigator.isCurrent(backStackKey)) return
            reportSink.send(
                if (formRules.usesFormEngine(job.orderType)) {
                    ReportDestinations.formReport(job)
                } else {
                    ReportDestinations.legacyReport(job)
                },
            )
        } finally {
            saving.value = false
        }
    }

    /**
     * Each map layer state emission recomputes the area, but distinctUntilChanged rebuilds only
     * when the area changes, and flatMapLatest drops the previous area's state flow. A null area
     * shows the loader's details instead of candidates. Exceptions become an ErrorState, and
     * flowOn runs the upstream work on the IO dispatcher.
     */
    private fun observeForwardedLoad(reportExists: Flow<Boolean>): Flow<Resource<ForwardedLoadReportUiModel>> =
        jobSource.observeCurrentJob()
            .filterNotNull()
            .combine(mapLayers.observeState()) { job, _ -> loader.areaOf(job) }
            .distinctUntilChanged()
            .flatMapLatest { area -> if (area == null) flowOf(ContentState(loader.loadDetails())) else buildState(loader.loadCandidates(area), area, reportExists) }
            .catch { e -> emit(ErrorState(message = userMessage(e), cause = e)) }
            .onStart { showStemLayer() }
            .onCompletion { hideLayers() }
            .flowOn(Dispatchers.IO)

    /** Drops the draft unless a save holds it, remembers it and shows the layers unfiltered. */
    private fun showStemLayer() {
        // getAndUpdate returns the draft from before clearing; clearDraft leaves a frozen one in
        // place.
        val previous = pendingState.getAndUpdate { current -> clearDraft(current) }
        // During a save, the layers are left as they are and lastState is not overwritten.
        if (previous?.frozen == true) {
            return
        }
        if (previous != null) {
            lastState = previous
        }
        // hideLayers removes these layers by the same key.
        layerStore.markLayer().show(key, null)
        layerStore.candidateLayer().show(key, null)
    }

    /**
     * Called when the report stream completes, and also callable from outside.
     */
    fun hideLayers() {
        layerStore.markLayer().hide(key)
        layerStore.candidateLayer().hide(key)
    }

    // Changes the selection unless there is no draft or it is being saved.
    private fun updateState(
        update: (ForwardedLoadSelection, PBForwardedLoadCandidates) -> ForwardedLoadSelection,
    ) {
        // update may run the lambda more than once on contention, so the selection function should
        // have no side effects.
        pendingState.update { current ->
            if (current != null && !current.frozen) {
                current.copy(selection = update.invoke(current.selection, current.candidates))
            } else {
                current
            }
        }
    }

    companion object {
        /**
         * Keeps a frozen draft so a save in progress is not lost; any other draft is dropped.
         */
        private fun clearDraft(current: Draft?): Draft? =
            if (current?.frozen == true) current else null

        private fun mergeDraft(
            current: Draft?,
            last: Draft?,
            area: Area,
            candidates: PBForwardedLoadCandidates,
        ): Draft {
            // Uses the live draft or, failing that, the last cleared one; the base's frozen flag
            // is kept.
            val base = current ?: last
            return if (base != null && base.area == area) {
                base.copy(candidates = candidates)
            } else {
                Draft(area, candidates, ForwardedLoadSelection.fromCandidates(candidates), false)
            }
        }

        private fun releaseDraft(
            current: Draft?,
            latest: Pair<Area, PBForwardedLoadCandidates>?,
        ): Draft? = when {
            // With no draft, a fresh selection is built from the latest candidates, or the result
            // is null if none have loaded.
            current == null -> latest?.let { (area, candidates) ->
                Draft(area, candidates, ForwardedLoadSelection.fromCandidates(candidates), false)
            }
            // For the same area the newer candidates are taken; for another area the draft keeps
            // the candidates it had.
            latest != null && latest.first == current.area -> current.copy(candidates = latest.second, frozen = false)
            else -> current.copy(frozen = false)
        }
    }
}
