package no.callelor.feltlogger.features.drawing.draft

import kotlinx.coroutines.flow.first
import no.callelor.common.Logger
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.map.InfoLayer
import no.callelor.common.model.map.InfoType
import no.callelor.common.model.map.MapLayerDetail
import no.callelor.feature.map.JobFlowProvider
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.flow.ForwardedLoadDataSource
import no.callelor.feltlogger.datasources.flow.ForwardedStemLayerRefresher
import no.callelor.feltlogger.datasources.flow.VolumeHistoryStore
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadReport
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadReportUiModel
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadSelection
import no.callelor.feltlogger.features.forwardedload.action.PickLine
import no.callelor.feltlogger.features.forwardedload.action.PickPickupLocation
import no.callelor.feltlogger.features.forwardedload.action.ToggleCandidate
import no.callelor.feltlogger.features.navigation2.MapBackStack
import no.callelor.feltlogger.features.navigation2.SlideSheetKey
import no.callelor.feltlogger.viewmodels.CreateForwardedLoadRequest
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidate
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidates
import no.callelor.library.feature.common.ExceptionFilter

/** Loads and saves the forwarded-load draft and builds what the report sheet shows of it. */
class ForwardedLoadLoader(
    private val report: ForwardedLoadReport,
    private val source: ForwardedLoadDataSource,
    private val mapLayers: JobFlowProvider,
) {
    suspend fun noDataMessage(): String = report.loadText()

    /** The sheet before an area is marked: it asks for one. */
    suspend fun loadDetails(): ForwardedLoadReportUiModel = report.loadDetails()

    /** The area marked for [job]: the forwarded-load drawing the map holds, once it has a polygon. */
    fun areaOf(job: JobRecord): Area? {
        val layer = mapLayers.currentMapLayer() as? InfoLayer ?: return null
        val polygon = (layer.infoItem as? MapLayerDetail)
            ?.takeIf { layer.infoType == InfoType.ForwardedLoad && it.hasDetailText() }?.getDetailText() ?: return null
        return Area(job.orgNum, job.orderId, polygon, layer.source ?: layer.name)
    }

    /** The produced volume inside [area] not forwarded yet, by assortment. */
    suspend fun loadCandidates(area: Area): ModelResult<PBForwardedLoadCandidates> =
        source.loadCandidates(area.orgNum, area.orderId, area.esriPolygonJson).first { it !is LoadingState }

    /** Reports the load; the request is handed on to refresh the order's stem layers. */
    suspend fun save(request: CreateForwardedLoadRequest): CreateForwardedLoadRequest {
        source.saveForward(request)
        return request
    }

    /** What the sheet shows of [draft] (a fresh one from [candidates] when there is none). */
    suspend fun uiModel(
        area: Area,
        candidates: PBForwardedLoadCandidates,
        draft: Draft?,
        saving: Boolean,
        asking: Boolean,
        hasReport: Boolean,
    ): ForwardedLoadReportUiModel {
        val current = draft ?: Draft(area, candidates, ForwardedLoadSelection.fromCandidates(candidates))
        return report.buildState(
            current.candidates,
            current.selection,
            isInEditMode = saving,
            isReportingAreas = hasReport,
            hasSelectedCandidate = current.selection.selected.isNotEmpty(),
            showCheckManuallyDialog = asking,
        )
    }
}

/** How a save ends: saved, first asked about lines without a choice, or stopped. */
internal enum class SaveDecision { Save, AskFirst, Stop }

/**
 * Saves, then [onSaved] and [close]; a failed [refresh] afterwards is only reported to
 * [onRefreshError]. A failed save is logged and leaves the draft as it is.
 */
internal suspend fun <T> runForwardedLoadSave(
    save: suspend () -> T,
    onSaved: () -> Unit,
    close: suspend () -> Unit,
    refresh: suspend (T) -> Unit,
    onRefreshError: (Exception) -> Unit,
) {
    val saved = try {
        save()
    } catch (e: Exception) {
        if (ExceptionFilter.shouldRethrow(e)) throw e
        Logger.error("ForwardedLoadReportRepository", "Failed to create forwarded load", e)
        return
    }
    onSaved()
    close()
    try {
        refresh(saved)
    } catch (e: Exception) {
        if (ExceptionFilter.shouldRethrow(e)) throw e
        onRefreshError(e)
    }
}

// The draft keys an order by (orderType, orderId); the first part is the organisation number.
internal val JobRecord.orderType: String get() = orgNum
internal val Area.orderType: String get() = orgNum

internal fun MapBackStack.isCurrent(key: SlideSheetKey) = isTop(key)

/**
 * A draft can be saved once reporting is possible, assortments are picked and a pickup location is
 * chosen; picked assortments that have no line ([unassignedLines]) are asked about first.
 */
internal fun ForwardedLoadReport.Companion.isComplete(candidates: PBForwardedLoadCandidates, selection: ForwardedLoadSelection) =
    candidates.canCreate && selection.selectedCandidates(candidates).isNotEmpty() && !selection.pickupLocationId.isNullOrBlank()

internal fun ForwardedLoadSelection.toggle(assortmentNumber: String) = toggleSelected(assortmentNumber)

/** The picked assortments whose chosen line is none of their line options. */
internal fun ForwardedLoadSelection.unassignedLines(candidates: PBForwardedLoadCandidates): List<PBForwardedLoadCandidate> =
    selectedCandidates(candidates).filter { candidate ->
        candidate.lineOptions.none { it.lineId.isNotBlank() && it.lineId == resolveLineText(candidate) }
    }

internal fun ForwardedLoadSelection.toRequest(orgNum: String, orderId: String, esriPolygonJson: String, candidates: PBForwardedLoadCandidates) =
    buildSelection(orgNum, orderId, esriPolygonJson, candidates)

internal val ToggleCandidate.candidateKey: String get() = assortmentNumber
internal val PickPickupLocation.locationId: String get() = id
internal val PickLine.subject: String get() = assortmentNumber
internal val PickLine.destination: String get() = lineId

internal suspend fun ForwardedStemLayerRefresher.refresh(saved: CreateForwardedLoadRequest) = refreshStemLayers(saved.orgNum, saved.orderId)

/** The map overlay of the report sheet (its marked area and candidate stems), owned by the sheet's key. */
class ForwardedLoadLayer(private val store: VolumeHistoryStore) {
    fun show(owner: SlideSheetKey, area: no.callelor.feltlogger.datasources.flow.Area?) {
        store.publish(owner)
        if (area != null) store.update(owner, area)
    }

    fun hide(owner: SlideSheetKey) = store.clearIfCurrent(owner)
}

internal fun ForwardedLoadDataSource.markLayer() = ForwardedLoadLayer(getStateHolder())
internal fun ForwardedLoadDataSource.candidateLayer() = ForwardedLoadLayer(getStateHolder())

// The names the draft view model calls the repository by.
internal suspend fun ForwardedLoadReportRepository.process(replace: Boolean, parent: SlideSheetKey) = save(replace, parent)
internal suspend fun ForwardedLoadReportRepository.saveReport(key: SlideSheetKey) = openReport(key)
internal fun ForwardedLoadReportRepository.removeLayer() = hideLayers()
