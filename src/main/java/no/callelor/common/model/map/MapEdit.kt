package no.callelor.common.model.map

/** What the map shows about the item being edited or looked at (the tracking map mode itself is [MapItemInfo.Default]). */
abstract class MapItemInfo : MapLayer() {
    companion object Default : MapItemInfo()
}

object MapItemInfoNone : MapItemInfo()

typealias NoItemLabel = MapItemInfoNone

typealias NoMapItemInfo = MapItemInfoNone

object MapItemInfoDefaults {
    val DEFAULT: MapItemInfo = MapItemInfoNone
}

/** A label geometry ([text], Esri JSON) shown with the item; also the map mode of a production info drawing. */
data class MapItemLabel(
    val geometryType: GeometryType? = null,
    val text: String? = null,
    val infoType: InfoType = InfoType.ProductionInfo,
    val history: DrawState = DrawState(),
) : MapItemInfo() {
    constructor(json: String) : this(text = json)
}

data class TextMapLabel(val text: String)

data class EsriSymbolJson(val json: String)

/** The geometry a feature to edit starts from. */
sealed class MapGeometry {
    abstract val value: String
}

data class GeometryJson(override val value: String) : MapGeometry()

data class MapGeometryCoords(override val value: String) : MapGeometry()

data class MapGeometryText(override val value: String) : MapGeometry()

data class MapGeometryWkt(override val value: String) : MapGeometry()

/** A new feature made from a feature template. */
data class TemplateReference(val templateId: String) : MapGeometry() {
    override val value: String get() = ""
}

/** A feature to add or edit in layer [layerId]; [supportsTracking] for lines that can be recorded by GPS. */
data class MapFeature(
    val id: String,
    val geometry: MapGeometry,
    val geometryType: GeometryType,
    val layerId: String,
    val supportsTracking: Boolean = false,
    val attributes: Map<String, String> = emptyMap(),
    val title: String? = null,
) {
    /** A new feature [name] for [collectionName], made from its template with the values [map]. */
    constructor(name: String, label: TextMapLabel, geometryMode: MapGeometryType, collectionName: String, map: Map<String, String>?) :
        this(name, TemplateReference(collectionName), geometryMode, collectionName, attributes = map.orEmpty(), title = label.text)

    /** A new feature [id] of [layerName] at the point [geometryWktPt], with the values [job]. */
    constructor(id: String, geometryWktPt: MapGeometryWkt, type: MapGeometryType, layerName: String, job: Map<String, String>) :
        this(id, geometryWktPt, type, layerName, attributes = job)

    val key: MapFeatureKey get() = if (geometry is TemplateReference) LocalMapFeatureKey(id) else RemoteMapFeatureKey(id)
    val typeName: String get() = layerId
    val properties: Map<String, String> get() = attributes
}

sealed class MapFeatureKey

data class RemoteMapFeatureKey(val id: String) : MapFeatureKey()

data class LocalMapFeatureKey(val localId: String) : MapFeatureKey()

enum class MapEditAction { Add, Edit }

/** Whether an edit writes to an existing feature or makes a new one. */
sealed class GeometryTarget

data class ExistingTarget(val featureId: String) : GeometryTarget()

object NewTarget : GeometryTarget()

data class EditTarget(val layerId: String, val target: GeometryTarget, val supportsTracking: Boolean)

/** Adding or editing [layer] on the map; [valuesValid] while the collection's form takes the sheet's values. */
data class EditRequest(
    val layer: MapFeature,
    val info: MapItemInfo = MapItemInfoNone,
    val action: MapEditAction = MapEditAction.Add,
    val reviewMode: Boolean = false,
    val draft: Boolean = false,
    val isFlyTo: Boolean = false,
    val canEditGeometry: Boolean = true,
    val editState: DrawState = DrawState(),
    val valuesValid: Boolean = true,
) : MapLayer(), EditMapMode {
    constructor(feature: MapFeature, isFlyTo: Boolean, info: MapItemInfo, action: MapEditAction) : this(feature, info, action, isFlyTo = isFlyTo)

    val layerInfo: EditTarget
        get() = EditTarget(
            layer.layerId,
            if (action == MapEditAction.Edit) ExistingTarget(layer.id) else NewTarget,
            layer.supportsTracking,
        )
    val isValid: Boolean get() = layer.geometry.value.isNotBlank()
    val canDraw: Boolean get() = canEditGeometry
    val state: DrawState get() = editState
    val drawType: MapFeature get() = layer
}

enum class GeometryTargetMode { Geometry, Buffer }

data class ProjectMapTarget(val mapId: String)

enum class Visibility { On, Off }

/** A step of the map's edit or measure tools. */
sealed interface MapAction {
    val id: String
}

data class SelectAction(override val id: String) : MapAction

data class EditAction(
    override val id: String,
    val target: SectionTarget,
    val isActive: Boolean,
    val version: Int,
) : MapAction

/** The feature or template geometry an edit works on. */
data class SectionTarget(
    val id: String,
    val geometryKind: GeometryKind,
    val geometryRef: GeometryRef,
    val definition: String? = null,
)

sealed class GeometryRef

data class GlobalGeometryRef(val key: String) : GeometryRef()

data class TemplateGeometryRef(val templateId: String) : GeometryRef()

/** State of an edit or measurement the map view reports: done, undo and redo available. */
abstract class EditState(val complete: Boolean, val undo: Boolean, val redo: Boolean) : MapEvent
