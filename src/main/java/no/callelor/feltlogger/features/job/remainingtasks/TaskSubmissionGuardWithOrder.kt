package no.callelor.feltlogger.features.job.remainingtasks

import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.MapItemLabel
import no.callelor.feltlogger.features.job.edit.buildEdit
import no.callelor.feltlogger.features.job.remainingtasks.model.EditInMapIntent

/**
 * Opens the form for [intent] when the order is locked or the edit can't be made in the map,
 * otherwise starts editing the existing feature in the map and shows it there.
 */
internal class TaskSubmissionGuardWithOrder(
    private val editor: RemainingTaskMapEditor,
    private val intent: EditInMapIntent,
) {
    suspend operator fun invoke(checkSufficientSpaceOnDevice: () -> Boolean): Boolean {
        // A locked order never edits in the map: after the space check it opens the form marked as
        // having submitted tasks and returns true.
        if (editor.isLocked(intent.orgNum, intent.orderId)) {
            if (!checkSufficientSpaceOnDevice()) return false
            val feature = intent.toFeature(isNewOrder = false)
            editor.openForm(feature)
            return true
        }

        val feature = editor.lookupFeature(intent.collectionName, intent.globalId)
        // The lookup runs before the space check, but a missing feature throws
        // IllegalStateException only once space is confirmed.
        if (!checkSufficientSpaceOnDevice()) return false
        checkNotNull(feature) {
            "${intent.collectionName} ${intent.globalId} not found"
        }

        val editRequest: EditRequest = buildEdit(
            collectionName = intent.collectionName,
            orderId = intent.orderId,
            globalId = intent.globalId,
            coordinates = feature,
            geometryMode = intent.geometryMode,
        )

        // Neither a label nor a valid edit: open the form instead of editing in the map.
        if ((editRequest.info is MapItemLabel || editRequest.isValid).not()) {
            val intentFeature = intent.toFeature(isNewOrder = false)
            editor.openForm(intentFeature)
            return true
        }

        val hasStartedEditing = editor.startEditing(
            editRequest,
            checkSufficientSpaceOnDevice
        )

        // Shown on the map only when editing actually started; that result is returned either way.
        if (hasStartedEditing) {
            editor.showOnMap(editRequest)
        }

        return hasStartedEditing
    }
}
