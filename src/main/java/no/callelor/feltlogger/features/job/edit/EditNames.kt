package no.callelor.feltlogger.features.job.edit

import androidx.navigation3.runtime.NavKey
import no.callelor.common.EditConfig
import no.callelor.common.FeatureRecord
import no.callelor.common.Geometry
import no.callelor.common.model.map.EditRequest
import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.map.MapGeometryType
import no.callelor.feature.map.events.MapEventDataSource
import no.callelor.feltlogger.features.navigation2.MapBackStack
import no.callelor.feltlogger.features.workflow.navigation.WorkflowNavigator

// The names the job actions call the edit helpers by.

/** A check that the map still shows the step of [orderId] that [isTarget] accepts. */
fun createEditCheck(mapWorkflow: MapBackStack, orderId: String, isTarget: (NavKey) -> Boolean): () -> Boolean =
    stillCurrent(WorkflowNavigator(mapWorkflow), orderId, isTarget)

/** Opens [request] on the map while [check] holds; whether it opened. */
suspend fun runEditCheck(mapWorkflow: MapBackStack, request: EditRequest, check: () -> Boolean): Boolean =
    openEdit(WorkflowNavigator(mapWorkflow), request, check)

/** Shows an edit's label geometry on the map. */
suspend fun MapEventDataSource.publishEdit(edit: EditRequest) = showOnMap(this, edit)

/** An edit of the feature [globalId] of [collectionName], from its record [coordinates]. */
@JvmName("buildEditOfFeature")
fun buildEdit(collectionName: String, orderId: String, globalId: String, coordinates: FeatureRecord?, geometryMode: MapGeometryType): EditRequest =
    (coordinates ?: FeatureRecord()).let { buildEdit(collectionName, globalId, it.geometry?.value.orEmpty(), it, geometryMode) }

/** A feature's details are the record itself. */
val FeatureRecord.details: FeatureRecord get() = this

/** What the user may do with the feature. */
val FeatureRecord.permissions: EditConfig? get() = editConfig

/** A feature the user may not edit is shown for review only. */
val EditConfig.reviewMode: Boolean get() = !canEdit

/** The geometry as JSON text. */
val Geometry.value: String get() = Geom.utf8()

val GeometryModel.geometry get() = toGeometriesModel()

@JvmName("publishEditTo")
suspend fun publishEdit(events: MapEventDataSource, edit: EditRequest) = events.publishEdit(edit)
