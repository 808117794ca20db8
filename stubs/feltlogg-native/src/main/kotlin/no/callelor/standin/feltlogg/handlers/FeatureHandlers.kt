package no.callelor.standin.feltlogg.handlers

import java.util.UUID
import kotlin.math.hypot
import no.callelor.common.AttributeValue
import no.callelor.common.BooleanResponse
import no.callelor.common.Callback2
import no.callelor.common.CollectionForFeatureRequest
import no.callelor.common.CollectionList
import no.callelor.common.CodedValue
import no.callelor.common.CollectionRecord
import no.callelor.common.Condition
import no.callelor.common.ConditionAllOf
import no.callelor.common.DeleteFeatureRequest
import no.callelor.common.EditConfig
import no.callelor.common.FieldDataType
import no.callelor.common.FieldLogic
import no.callelor.common.Geometry
import no.callelor.common.GlobalIdRequest
import no.callelor.common.IdentifyRequest
import no.callelor.common.IdentifyResult
import no.callelor.common.NewFeatureRequest
import no.callelor.common.OrgNumRequest
import no.callelor.common.PBAgsIdentifyCallback
import no.callelor.common.PBAgsIdentifyFeature
import no.callelor.common.PBFeature
import no.callelor.common.PBFeatures
import no.callelor.common.PBField
import no.callelor.common.PBFields
import no.callelor.common.PBString
import no.callelor.common.PBStringValuePair
import no.callelor.common.PBValues
import no.callelor.common.SavePBSlimFeatureRequest
import no.callelor.common.SearchPBFeaturesRequest
import no.callelor.common.SlimFeature
import no.callelor.common.SyncCollectionUpdate
import no.callelor.common.value
import no.callelor.standin.feltlogg.Handler
import no.callelor.standin.feltlogg.MapFeature
import no.callelor.standin.feltlogg.StoreData
import no.callelor.standin.feltlogg.on
import okio.ByteString.Companion.encodeUtf8

// Stands in for the native core's map features: search, lookup, delete (reported as a collection
// update), the collections and their aliases, and identify (answered later as an identify event).
// A collection's schema is "_orderId", the fields the store's schema gives it and the other attribute
// names its features have; a field's id (also the typeId its values carry) is its place from 1, and a
// feature's values follow that order.

/** The field names of [collection]: the order id first, then its schema's fields, then the other attribute names of its features. */
private fun StoreData.fieldsOf(collection: String) =
    (listOf("_orderId") + schemaFields.filter { it.collection == collection }.map { it.name } + features.filter { it.collection == collection }.flatMap { it.attributes.keys }.sorted()).distinct()

private fun StoreData.fieldOf(collection: String, name: String) = schemaFields.firstOrNull { it.collection == collection && it.name == name }

/** The schema's fields [names] of [collection], each with its type and coded values; a required one is required always (an empty allOf holds). */
private fun StoreData.schemaOf(collection: String, names: List<String>) = PBFields(names.mapIndexed { i, name ->
    val field = fieldOf(collection, name)
    PBField(
        id = i + 1, name = name, alias = field?.alias.orEmpty(), typeId = i + 1, dataType = FieldDataType.valueOf(field?.type ?: "STRING"),
        codedValues = field?.codes.orEmpty().map { CodedValue(it, it) }, logic = if (field?.required == true) FieldLogic(requiredIf = Condition(allOf = ConditionAllOf())) else null,
    )
})

/** The feature's values of the fields [names], as their types hold them; none for an attribute it has not. */
private fun StoreData.valuesOf(f: MapFeature, names: List<String>) = PBValues(names.mapIndexed { i, name ->
    val text = f.attributes[name]
    when (fieldOf(f.collection, name)?.type) {
        "INT" -> AttributeValue(typeId = i + 1, longValue = text?.toLongOrNull())
        "FLOAT" -> AttributeValue(typeId = i + 1, doubleValue = text?.toDoubleOrNull())
        else -> AttributeValue(typeId = i + 1, stringValue = text)
    }
})

private fun StoreData.slimOf(f: MapFeature, fields: List<String>) = SlimFeature(geometry = Geometry(GlobalId = f.globalId), values = valuesOf(f, fields), title = f.title, subtitle = f.globalId)

/** The feature's line or polygon, else its point, as Esri JSON (ETRS89 / UTM 33N). */
internal fun MapFeature.pointJson() = geometry ?: """{"x":$x,"y":$y,"spatialReference":{"wkid":25833}}"""

private fun MapFeature.matches(attribute: String, value: String, fullText: Boolean) = when {
    attribute.isEmpty() -> value.isEmpty() || attributes.values.any { it.contains(value, ignoreCase = true) } || title.contains(value, ignoreCase = true)
    attribute == "_orderId" -> orderId == value
    attribute == "_globalId" -> globalId == value
    fullText -> attributes[attribute]?.contains(value, ignoreCase = true) == true
    else -> attributes[attribute] == value
}

private val POINT = Regex(""""x"\s*:\s*(-?[\d.]+)\s*,\s*"y"\s*:\s*(-?[\d.]+)""")

val featureHandlers: Map<String, Handler<*, *>> = mapOf(
    "SearchFeatures_PBFeatures" to on(SearchPBFeaturesRequest.ADAPTER, PBFeatures.ADAPTER) { req ->
        val (found, schema) = store.read { features.filter { (req.colName.isEmpty() || it.collection == req.colName) && it.matches(req.attribute, req.value_, req.fts) }.map { slimOf(it, fieldsOf(it.collection)) } to schemaOf(req.colName, fieldsOf(req.colName)) }
        PBFeatures(features = found, title = req.colName, collectionName = req.colName, fields = schema.takeIf { req.colName.isNotEmpty() })
    },
    "FeatureForGlobalID" to on(GlobalIdRequest.ADAPTER, PBFeature.ADAPTER) { req ->
        store.read {
            val f = features.firstOrNull { it.globalId == req.globalId && (req.collection.isEmpty() || it.collection == req.collection) }
                ?: error("no feature ${req.globalId} in ${req.collection}")
            val fields = fieldsOf(f.collection)
            PBFeature(geometry = Geometry(GlobalId = f.globalId, Geom = f.pointJson().encodeUtf8()), values = valuesOf(f, fields), fields = schemaOf(f.collection, fields), title = f.title, subtitle = f.globalId)
        }
    },
    // A feature not saved yet: a fresh global id, the collection's schema and the template's name as title.
    "NewFeature_PBFeature" to on(NewFeatureRequest.ADAPTER, PBFeature.ADAPTER) { req ->
        val globalId = "{${UUID.randomUUID().toString().uppercase()}}"
        val (fields, schema) = store.read { fieldsOf(req.collection).let { it to schemaOf(req.collection, it) } }
        PBFeature(geometry = Geometry(GlobalId = globalId), values = PBValues(fields.mapIndexed { i, _ -> AttributeValue(typeId = i + 1) }), fields = schema, title = req.templateName, subtitle = globalId)
    },
    // Saves (adds or replaces) the feature by its global id, its values by the collection's schema (a new
    // feature belongs to the order its "_orderId" names), and reports the collection as updated.
    "SavePBSlimFeature_PBSlimFeature" to on(SavePBSlimFeatureRequest.ADAPTER, SlimFeature.ADAPTER) { req ->
        val slim = req.pbSlimFeature ?: error("no feature given")
        val globalId = slim.geometry?.GlobalId?.takeIf { it.isNotEmpty() } ?: error("the feature has no global id")
        store.edit {
            val fields = fieldsOf(req.collection)
            // A value names its field by its typeId, or else by its place.
            val values = slim.values?.values.orEmpty().mapIndexedNotNull { i, v -> (v.stringValue ?: v.longValue?.toString() ?: v.doubleValue?.toString())?.let { (fields.getOrNull(v.typeId - 1) ?: fields.getOrElse(i) { "field$i" }) to it } }.toMap()
            val old = features.firstOrNull { it.globalId == globalId }
            features.removeAll { it.globalId == globalId }
            // A point geometry (Esri JSON) moves the feature; a line or polygon is kept as it came, placed at its first
            // point; a feature saved without a title keeps its own.
            val geom = slim.geometry?.Geom?.utf8()
            val point = geom?.takeIf { it.isNotBlank() }?.let { esriGeometry(it).coordinate }?.let { it.x to it.y }
            val shape = if (point == null) old?.geometry else geom?.takeIf { POINT.find(it) == null }
            features += MapFeature(req.collection, globalId, slim.title.ifEmpty { old?.title ?: "" }, old?.orderId ?: values["_orderId"] ?: "", point?.first ?: old?.x ?: 0.0, point?.second ?: old?.y ?: 0.0, (old?.attributes ?: emptyMap()) + values, shape)
        }
        emit(Callback2(syncCollectionUpdate = SyncCollectionUpdate(collectionName = req.collection, updatedIds = listOf(globalId))))
        slim
    },
    "DeleteFeature" to on(DeleteFeatureRequest.ADAPTER, BooleanResponse.ADAPTER) { req ->
        val removed = store.edit { features.removeAll { it.globalId == req.globalId && it.collection == req.collection } }
        if (removed) emit(Callback2(syncCollectionUpdate = SyncCollectionUpdate(collectionName = req.collection, deletedIds = listOf(req.globalId))))
        BooleanResponse(removed)
    },
    "CollectionForFeature" to on(CollectionForFeatureRequest.ADAPTER, PBString.ADAPTER) { req ->
        PBString(store.read { features.firstOrNull { it.globalId == req.feature }?.collection } ?: error("no feature ${req.feature}"))
    },
    "Collections_PBCollections" to on(OrgNumRequest.ADAPTER, CollectionList.ADAPTER) {
        CollectionList(store.read { features.map { it.collection }.distinct().map { CollectionRecord(it, settings["collectionAlias.$it"] ?: it) } })
    },
    "AliasForCollection" to on(PBString.ADAPTER, PBString.ADAPTER) { req ->
        PBString(store.read { settings["collectionAlias.${req.value}"] ?: req.value })
    },
    // Answers with a session id; the features near the point come later in an identify event (after the
    // program has started the session with the id, as a remote answer would). A feature's values are sent
    // under their fields' aliases (the name where there is none), without the core's own "_" fields.
    "Identify" to on(IdentifyRequest.ADAPTER, PBString.ADAPTER) { req ->
        val sessionId = UUID.randomUUID().toString()
        val tolerance = req.mapWidthMeters / IDENTIFY_TOLERANCE_PARTS
        val hits = store.read {
            features.filter { (req.layerNames.isEmpty() || it.collection in req.layerNames) && hypot(it.x - req.x, it.y - req.y) <= tolerance && (showsNoGoZones() || !isNoGoZone(it)) }.map { f ->
                val attributes = f.attributes.filterKeys { !it.startsWith("_") }.map { (name, value) -> PBStringValuePair(fieldOf(f.collection, name)?.alias?.ifEmpty { null } ?: name, value) }
                PBAgsIdentifyFeature(
                    Title = f.title, Attributes = attributes, Collection = f.collection, GlobalId = f.globalId,
                    Geom = f.pointJson().encodeUtf8(), editConfig = EditConfig(canEdit = true, canMove = true, layerId = f.collection),
                )
            }
        }
        emit(Callback2(identifyResult = IdentifyResult(sessionId, PBAgsIdentifyCallback(hits))), IDENTIFY_MILLIS)
        PBString(sessionId)
    },
)

private const val IDENTIFY_TOLERANCE_PARTS = 50.0
private const val IDENTIFY_MILLIS = 500L
