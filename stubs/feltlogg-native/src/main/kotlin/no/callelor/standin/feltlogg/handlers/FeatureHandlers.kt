package no.callelor.standin.feltlogg.handlers

import java.util.UUID
import kotlin.math.hypot
import no.callelor.common.AttributeValue
import no.callelor.common.BooleanResponse
import no.callelor.common.Callback2
import no.callelor.common.CollectionForFeatureRequest
import no.callelor.common.CollectionList
import no.callelor.common.CollectionRecord
import no.callelor.common.DeleteFeatureRequest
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
import no.callelor.standin.feltlogg.on

// Stands in for the native core's map features: search, lookup, delete (reported as a collection
// update), the collections and their aliases, and identify (answered later as an identify event).

private fun MapFeature.values() = PBValues(attributes.values.map { AttributeValue(stringValue = it) })

private fun MapFeature.toSlim() = SlimFeature(geometry = Geometry(GlobalId = globalId), values = values(), title = title, subtitle = globalId)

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
        val found = store.read { features.filter { (req.colName.isEmpty() || it.collection == req.colName) && it.matches(req.attribute, req.value_, req.fts) } }
        PBFeatures(features = found.map { it.toSlim() }, title = req.colName, collectionName = req.colName)
    },
    "FeatureForGlobalID" to on(GlobalIdRequest.ADAPTER, PBFeature.ADAPTER) { req ->
        val f = store.read { features.firstOrNull { it.globalId == req.globalId && (req.collection.isEmpty() || it.collection == req.collection) } }
            ?: error("no feature ${req.globalId} in ${req.collection}")
        PBFeature(geometry = Geometry(GlobalId = f.globalId), values = f.values(), title = f.title, subtitle = f.globalId)
    },
    // A feature not saved yet: a fresh global id and the template's name as title.
    "NewFeature_PBFeature" to on(NewFeatureRequest.ADAPTER, PBFeature.ADAPTER) { req ->
        val globalId = "{${UUID.randomUUID().toString().uppercase()}}"
        PBFeature(geometry = Geometry(GlobalId = globalId), values = PBValues(), title = req.templateName, subtitle = globalId)
    },
    // Saves (adds or replaces) the feature by its global id and reports the collection as updated.
    "SavePBSlimFeature_PBSlimFeature" to on(SavePBSlimFeatureRequest.ADAPTER, SlimFeature.ADAPTER) { req ->
        val slim = req.pbSlimFeature ?: error("no feature given")
        val globalId = slim.geometry?.GlobalId?.takeIf { it.isNotEmpty() } ?: error("the feature has no global id")
        val values = slim.values?.values.orEmpty().mapIndexedNotNull { i, v -> (v.stringValue ?: v.longValue?.toString() ?: v.doubleValue?.toString())?.let { "field$i" to it } }.toMap()
        store.edit {
            val old = features.firstOrNull { it.globalId == globalId }
            features.removeAll { it.globalId == globalId }
            // A point geometry (Esri JSON) moves the feature; a feature saved without a title keeps its own.
            val point = slim.geometry?.Geom?.utf8()?.let { POINT.find(it) }?.destructured?.let { (x, y) -> x.toDouble() to y.toDouble() }
            features += MapFeature(req.collection, globalId, slim.title.ifEmpty { old?.title ?: "" }, old?.orderId ?: "", point?.first ?: old?.x ?: 0.0, point?.second ?: old?.y ?: 0.0, (old?.attributes ?: emptyMap()) + values)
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
    // program has started the session with the id, as a remote answer would).
    "Identify" to on(IdentifyRequest.ADAPTER, PBString.ADAPTER) { req ->
        val sessionId = UUID.randomUUID().toString()
        val tolerance = req.mapWidthMeters / IDENTIFY_TOLERANCE_PARTS
        val hits = store.read {
            features.filter { (req.layerNames.isEmpty() || it.collection in req.layerNames) && hypot(it.x - req.x, it.y - req.y) <= tolerance }
        }.map { f ->
            PBAgsIdentifyFeature(Title = f.title, Attributes = f.attributes.map { PBStringValuePair(it.key, it.value) }, Collection = f.collection, GlobalId = f.globalId)
        }
        emit(Callback2(identifyResult = IdentifyResult(sessionId, PBAgsIdentifyCallback(hits))), IDENTIFY_MILLIS)
        PBString(sessionId)
    },
)

private const val IDENTIFY_TOLERANCE_PARTS = 50.0
private const val IDENTIFY_MILLIS = 500L
