package no.callelor.feature.map.mapfeatures.edit.action

import no.callelor.common.ElevationProfile
import no.callelor.common.model.map.GeometryModel
import no.callelor.common.model.map.GeometryTargetMode
import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper
import no.callelor.common.model.map.LayerKind

// The identify detail mapper's names for the edit screen states and their parts.

/**
 * An identify result shown as HTML: [name] identifies it, [featureId] is its title. The collection
 * travels in [editConfig]; no organisation is known from an identify.
 */
fun HtmlIdentityItem(
    name: String,
    sessionId: String,
    collectionName: String,
    featureId: String,
    editConfig: EditConfigBundle,
    geometry: GeometryModel,
    geometryId: String?,
    selectMapObject: SelectMapObject?,
    content: OperationResult,
    geometryMeasurementUiModel: GeometryMeasurementUiModel?,
    htmlContent: String,
    overviewActions: List<OverviewMapAction>,
): HtmlIdentityItem = HtmlIdentityItem(
    id = name,
    sessionId = sessionId,
    orgNum = null,
    title = featureId,
    editConfig = editConfig,
    geometry = geometry,
    geometryJson = geometryId,
    selectMapObjectIntent = selectMapObject,
    elevation = content,
    measurement = geometryMeasurementUiModel,
    htmlContent = htmlContent,
    overviewMapActions = overviewActions,
)

/** An identify result with attributes or a read-only form; [objectId] is the selected object. */
fun InfoIdentityItem(
    name: String,
    sessionId: String,
    collectionName: String,
    featureId: String,
    editConfig: EditConfigBundle,
    geometry: GeometryModel,
    geometryId: String?,
    selectMapObject: SelectMapObject?,
    content: OperationResult,
    geometryMeasurementUiModel: GeometryMeasurementUiModel?,
    layerProxyConfig: LayerKind?,
    info: InfoContent,
    objectId: String?,
    overviewActions: List<OverviewMapAction>,
): InfoIdentityItem = InfoIdentityItem(
    id = name,
    sessionId = sessionId,
    orgNum = null,
    title = featureId,
    editConfig = editConfig,
    geometry = geometry,
    geometryJson = geometryId,
    selectMapObjectIntent = selectMapObject,
    elevation = content,
    measurement = geometryMeasurementUiModel,
    esriSymbolJson = layerProxyConfig,
    info = info,
    orderId = objectId,
    overviewMapActions = overviewActions,
)

fun FormReadOnlyInfo(actionId: String, layerId: String, objectId: String, fields: List<Pair<String, String>>): InfoContent =
    FormReadOnly(actionId, layerId, objectId, fields)

fun KeyValueInfo(fields: List<Pair<String, String>>): InfoContent = KeyValue(fields)

fun FailedOperation(message: String): OperationResult = Failed(message)

val NoneValue: OperationResult get() = None

typealias SuccessResult = Success
typealias ElevationPoint = ElevationResult
typealias IntentRequest = Request

/** How the map opens an overview map: activate it and open it, or only open it. */
enum class OpenMode { ActivateAndOpen, Open }

/** What a measurement is: a length in metres or an area in decares. */
enum class MeasureKind { Length, AreaDaa }

/** The elevation profile, possibly still being completed ([isLoading]). */
val ElevationDto.profile: ElevationProfile get() = elevation.profile
val ElevationDto.isLoading: Boolean get() = elevation.isLoading

/** Zoom the map to the feature [globalId] of [collectionName]. */
data class ZoomToObject(val collectionName: String, val globalId: String) : MapAction()

/** Leave the feature's edit screen. */
data object DismissEdit : MapAction()

/**
 * A new feature of [featureType] made from the identified one: it starts from [geometry], and with
 * [copyAttributes] its default values name the source feature ([globalId] of [collectionName]).
 */
fun CreateFeatureFromIdentify(
    featureType: String,
    globalId: String,
    collectionName: String,
    geometry: GeometryModel,
    objectName: String,
    copyAttributes: Boolean,
): CreateFeatureFromIdentify = CreateFeatureFromIdentify(
    buttonText = objectName,
    targetCollectionName = featureType,
    defaultValues = if (copyAttributes) mapOf("globalId" to globalId, "collectionName" to collectionName) else emptyMap(),
    sourceGeometryJson = GeometryCommonMapper().toJson(geometry),
    bufferAroundSource = false,
    defaultBufferRadius = 0.0,
    targetGeometryMode = GeometryTargetMode.Geometry,
)

