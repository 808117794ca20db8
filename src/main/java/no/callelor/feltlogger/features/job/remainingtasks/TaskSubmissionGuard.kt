package no.callelor.feltlogger.features.job.remainingtasks

import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.MapFeature
import no.callelor.common.model.map.MapEditAction
import no.callelor.common.model.map.MapItemInfoDefaults
import no.callelor.common.model.map.TextMapLabel
import no.callelor.feltlogger.features.job.remainingtasks.model.CreateInMapIntent

/**
 * Starts adding a new map feature for [intent]. Returns false when the order is locked
 * or when the check passed to [invoke] fails.
 */
internal class TaskSubmissionGuard(
    private val editor: RemainingTaskMapEditor,
    private val intent: CreateInMapIntent,
) {
    suspend operator fun invoke(check: () -> Boolean): Boolean {
        // A locked order returns here before any defaults are fetched or check runs.
        if (editor.isLocked(intent.orgNum, intent.orderId)) return false

        val map = editor.newFeatureDefaults(intent.orgNum, intent.orderId)
        // check runs after the defaults are fetched and is also handed to startEditing, so it may
        // run twice.
        if (!check()) return false

        // The new feature is named by the order id, and the map flies to it.
        return startAndShow(
            EditRequest(
                feature = MapFeature(
                    name = intent.orderId,
                    label = TextMapLabel(""),
                    geometryMode = intent.geometryMode,
                    collectionName = intent.collectionName,
                    map = map
                ),
                info = MapItemInfoDefaults.DEFAULT,
                action = MapEditAction.Add,
                isFlyTo = true
            ),
            check
        )
    }

    /** Starts the edit and, once started, shows it on the map, as the edit branch does. */
    private suspend fun startAndShow(request: EditRequest, check: () -> Boolean) =
        editor.startEditing(request, check).also { if (it) editor.showOnMap(request) }
}
