/*
 * Builds a map edit request from a feature record, sends a map event for its label geometry, and
 * opens the edit in the workflow only while a captured entry still holds. The EditRequest from
 * buildEdit feeds both showOnMap and openEdit, and the check from stillCurrent is what openEdit
 * tests before opening. extentOf turns polygon or path points into a padded viewpoint for review
 * mode.
 */
package no.callelor.feltlogger.features.job.edit

import androidx.navigation3.runtime.NavKey

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import no.callelor.common.FeatureRecord
import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.Extent
import no.callelor.common.model.map.GeometryJson
import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.map.MapEditAction
import no.callelor.common.model.map.MapFeature
import no.callelor.common.model.map.MapGeometryType
import no.callelor.common.model.map.MapItemInfo
import no.callelor.common.model.map.MapItemLabel
import no.callelor.common.model.map.MapViewpoint
import no.callelor.common.model.map.NoItemLabel
import no.callelor.common.model.map.ScaledPoint
import no.callelor.feature.map.events.MapEvent
import no.callelor.feature.map.events.MapEventDataSource
import no.callelor.feature.map.events.SetViewpoint
import no.callelor.feature.map.events.ShowGeometry
import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper
import no.callelor.feltlogger.features.workflow.navigation.WorkflowNavigator

fun buildEdit(layerId: String, id: String, geometryJson: String, record: FeatureRecord, type: MapGeometryType): EditRequest {
    // Blank text and the literal text "null" both count as no label, so the request gets
    // NoItemLabel.
    val attrs = record.details?.geometry?.value?.takeIf { it.isNotBlank() && it != "null" }
    val layer = MapFeature(id = id, geometry = GeometryJson(geometryJson), geometryType = type, layerId = layerId)
    val info: MapItemInfo = if (attrs != null) MapItemLabel(text = attrs) else NoItemLabel
    // Review mode is off when the record has no permissions.
    return EditRequest(layer = layer, info = info, action = MapEditAction.Edit, reviewMode = record.permissions?.reviewMode ?: false)
}

/**
 * Sends the map event for an edit's label geometry: the geometry itself, or in review mode a
 * viewpoint around it.
 */
suspend fun showOnMap(events: MapEventDataSource, edit: EditRequest) {
    val event: MapEvent? = (edit.info as? MapItemLabel)?.text?.let { text ->
        val model = GeometryCommonMapper().parse(text)
        // Unparseable or invalid label text yields no event at all.
        if (!model.isValid) {
            null
        } else if (!edit.reviewMode) {
            ShowGeometry(model.geometry)
        } else {
            // Points get a fixed 5000 scale, while model kinds other than points, polygons and
            // paths give no viewpoint and so no event.
            val viewpoint: MapViewpoint? = when (model) {
                is GeometryModel.Point -> ScaledPoint(model.x, model.y, 5000.0, model.wkid)
                is GeometryModel.Polygons -> extentOf(model.wkid, model.polygons.flatMap { polygon -> polygon.points.map { it.x to it.y } })
                is GeometryModel.Paths -> extentOf(model.wkid, model.paths.flatMap { path -> path.points.map { it.x to it.y } })
                else -> null
            }
            viewpoint?.let { SetViewpoint(it) }
        }
    }
    if (event != null) events.send(event)
}

private fun extentOf(wkid: Int, points: List<Pair<Double, Double>>): Extent? {
    // No points means no extent, so no viewpoint is sent.
    if (points.isEmpty()) return null
    val minX = points.minOf { it.first }
    val maxX = points.maxOf { it.first }
    val minY = points.minOf { it.second }
    val maxY = points.maxOf { it.second }
    // Pad each side by 20 % of the span, or enough to make the span at least 100 units
    val padX = maxOf((maxX - minX) * 0.2, (100.0 - (maxX - minX)) / 2.0)
    val padY = maxOf((maxY - minY) * 0.2, (100.0 - (maxY - minY)) / 2.0)
    // A span of 30 gives a pad of max(6, 35) = 35 per side, so the extent is 100 wide. A span of
    // 1000 gives max(200, -450) = 200 per side, so the extent is 1400 wide.
    return Extent(wkid, minX - padX, minY - padY, maxX + padX, maxY + padY)
}

/**
 * Captures the workflow's current entry and returns a check that it is still the entry for
 * [key], matches [isTarget] and is still on top.
 */
fun stillCurrent(workflow: WorkflowNavigator, key: String, isTarget: (NavKey) -> Boolean): () -> Boolean {
    // The entry is captured now, so if another entry is current by the time the check runs, the
    // check fails.
    val entry = workflow.currentEntry
    return { entry.key == key && isTarget(entry.navKey) && workflow.isOnTop(entry) }
}

suspend fun openEdit(workflow: WorkflowNavigator, edit: EditRequest, current: () -> Boolean): Boolean =
    withContext(Dispatchers.Main.immediate) {
        // The check runs on the main dispatcher just before opening, and a failed check returns
        // false without opening.
        if (!current()) return@withContext false
        workflow.open(edit)
        true
    }
