/*
 * Builds the report's content state from an optional saved draft and three flags, using candidates
 * from a result that is expected to be a Success. It picks either the draft or the current
 * candidates and records how many entries are selected. It then writes the area and its history to
 * the layer store, and finally asks the loader for the state, attaching the loaded text as its
 * message.
 */
package no.callelor.feltlogger.features.drawing.draft

import no.callelor.common.model.ContentState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.feltlogger.datasources.volume.Area as DataArea
import no.callelor.feltlogger.datasources.flow.VolumeHistoryStore
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadReportUiModel
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadSelection
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidates
import no.callelor.feature.formengine.rules.FormEngine

internal class `ToUiLambda`(
    private val toUi: ModelResult<PBForwardedLoadCandidates>,
    private val repository: ForwardedLoadReportRepository,
    private val area: Area,
) : suspend (
    Draft?,
    Boolean,
    Boolean,
    Boolean,
) -> ContentState<ForwardedLoadReportUiModel> {
    override suspend fun invoke(
        p1: Draft?,
        p2: Boolean,
        p3: Boolean,
        p4: Boolean,
    ): ContentState<ForwardedLoadReportUiModel> {
        val candidates = (toUi as Success<PBForwardedLoadCandidates>).value
        val toR8Function = p1
        // A saved draft is reused only when it is frozen or was made for the same candidates.
        val draft = if (toR8Function != null) {
            val toR8UnaryFunction = toR8Function
            val isFrozen = toR8UnaryFunction.isFrozen
            if (isFrozen || toR8UnaryFunction.candidates == candidates) {
                toR8UnaryFunction
            } else {
                null
            }
        } else {
            null
        }
        // When a frozen draft is kept, its candidates are used even if they differ from the
        // current ones; without a kept draft, the current candidates are used.
        val planted = draft?.candidates ?: candidates
        // Without a kept draft, a fresh selection is created from the current candidates.
        val existing = draft?.selection ?: ForwardedLoadSelection.create(candidates)
        val repo = repository
        val save = p2
        val draft_ = p3
        val remediation = p4
        // The size of the selected entries is recorded under the repository key before the store
        // is updated.
        repo.layerStore.selectionCounts.record(repository.key, existing.selected.size)
        val toR8 = repository.layerStore.store
        val keyer = repository.key
        // Copies the four area fields into the data-layer Area type that the store expects.
        val encode = DataArea(
            area.orgNum,
            area.orderId,
            area.esriPolygonJson,
            area.drawingId,
        )
        val vhs = VolumeHistoryStore.collect(planted, existing)
        toR8.update(keyer, encode, vhs)
        val toR8_ = repository.loader
        val previousUri = toR8_.loadText()
        val toR8Unary = repository.formRules
        val instantaneous = FormEngine.isEnabledFor(area.orgNum)
        // The flags reach buildState in the order p2, p3, the form-engine flag for the area's
        // organisation number, then p4.
        return ContentState(
            repository.loader.buildState(
                planted,
                existing,
                save,
                draft_,
                instantaneous,
                remediation,
            ),
            message = previousUri,
        )
    }
}
