package no.callelor.feature.map.mapfeatures.identify

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.update
import no.callelor.common.IdentifyAttribute
import no.callelor.common.IdentifyEditPermissions
import no.callelor.common.IdentifyFeature
import no.callelor.common.IdentifyFeatures
import no.callelor.common.IdentifyGeometry
import no.callelor.common.IdentifyLayerResult
import no.callelor.common.PBAgsIdentifyFeature
import no.callelor.common.PBFeature
import no.callelor.common.PBStringValuePair
import no.callelor.common.model.map.MapPoint
import no.callelor.feature.map.mapfeatures.edit.action.IdentifyDetailCommonMapper
import no.callelor.feature.map.mapfeatures.identify.results.MapFeatureEntry
import no.callelor.feature.map.mapfeatures.identify.results.MapFeatureParams
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper
import no.callelor.feltlogger.datasources.go.session.CollectionUpdate
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.go.session.MapIdentify
import no.callelor.feltlogger.datasources.remote.FeltLoggGoDataSource

/**
 * The identify sessions of the map and what each has found: a tap starts a session, and the
 * native core's identify answers fill its hit list (through [sessions], which keeps only the
 * current session's answers and ends it on the last one); a hit shows anew when the core reports
 * it saved.
 */
class JobFeature(
    private val sessions: IdentifySessionManager,
    private val mapper: IdentifyDetailCommonMapper,
    events: EventFlow,
    runner: CoroutineRunner,
    private val featureSource: FeltLoggGoDataSource,
) {
    private val entries = MutableStateFlow<Map<String, MapFeatureEntry>>(emptyMap())

    /** The last finished session and the features it found, as the core last had them. */
    @Volatile private var found: Pair<String, List<PBAgsIdentifyFeature>>? = null
    private val items = IdentifyResultMapper(GeometryCommonMapper())

    init {
        runner.launch { events.events.filterIsInstance<MapIdentify>().collect { onIdentifyResult(it) } }
        runner.launch { events.events.filterIsInstance<CollectionUpdate>().collect { onCollectionUpdate(it) } }
    }

    /** The entry of every session, by session id. */
    fun results(): Flow<Map<String, MapFeatureEntry>> = entries

    /** Starts session [sessionId] at [point]; its entry loads until the answers come. */
    fun startIdentify(sessionId: String, screenPoint: Pair<Double, Double>, point: MapPoint) {
        sessions.startSession(sessionId, System.currentTimeMillis(), point)
        entries.update { it + (sessionId to MapFeatureParams(sessionId, null, emptyList(), true)) }
    }

    fun clear() {
        sessions.stopSession()
        found = null
        entries.value = emptyMap()
    }

    /** One answer carries the features found in every layer: one layer result each, the last one ending the session. */
    suspend fun onIdentifyResult(identify: MapIdentify) {
        val byLayer = identify.pbIdentifyCallBack.features?.Features.orEmpty().groupBy { it.Collection }
        val results = byLayer.entries.mapIndexed { index, (layer, features) ->
            IdentifyLayerResult(layer, if (index == byLayer.size - 1) 0 else 1, features = IdentifyFeatures(features.map { it.toIdentifyFeature() }))
        }.ifEmpty { listOf(IdentifyLayerResult("", 0)) }
        var state: IdentifyState = NoSession
        results.forEach { state = sessions.onIdentifyResult(identify.sessionId, it, null, null) }
        val session = state as? Session ?: return
        val hits = session.identifyResult.map { mapper.buildItem(it, null, null, false, null) }
        entries.update { it + (session.sessionId to MapFeatureParams(session.sessionId, null, hits, !session.sessionFinished)) }
        if (session.sessionFinished) found = session.sessionId to identify.pbIdentifyCallBack.features?.Features.orEmpty()
    }

    /** Saved features among the last session's hits are read again, and its hits show them as saved. */
    private suspend fun onCollectionUpdate(update: CollectionUpdate) {
        fun saved(feature: PBAgsIdentifyFeature) = update.updatedIds.any { it.equals(feature.GlobalId, ignoreCase = true) }
        val (sessionId, features) = found ?: return
        if (features.none(::saved)) return
        val fresh = features.map { f -> if (saved(f)) featureSource.findFeature(f.GlobalId, f.Collection)?.let { f.savedAs(it) } ?: f else f }
        if (found?.first != sessionId) return
        found = sessionId to fresh
        val hits = fresh.map { mapper.buildItem(items.mapIdentifyItem(sessionId, IdentifyLayerResult(it.Collection, 0), it.toIdentifyFeature(), null), null, null, false, null) }
        entries.update { it + (sessionId to MapFeatureParams(sessionId, null, hits, false)) }
    }

    /** This hit with the title, values (under their fields' aliases, without the core's own "_" fields, as the core's identify sends them) and geometry of the feature as [saved]. */
    private fun PBAgsIdentifyFeature.savedAs(saved: PBFeature) = PBAgsIdentifyFeature(
        saved.title,
        saved.fields?.fields.orEmpty().zip(saved.values?.values.orEmpty()).filterNot { (field, _) -> field.name.startsWith("_") }
            .mapNotNull { (field, value) -> value.stringValue?.takeIf { it.isNotEmpty() }?.let { PBStringValuePair(field.alias.ifEmpty { field.name }, it) } },
        saved.geometry?.Geom ?: Geom, Collection, GlobalId, editConfig, EsriSymbolJson, Subtitle, OverviewMapButtons,
    )

    private fun PBAgsIdentifyFeature.toIdentifyFeature() = IdentifyFeature(
        title = Title,
        label = Subtitle.ifBlank { Title },
        mapUrl = "",
        editMapUrl = "",
        layerName = Collection,
        geometry = IdentifyGeometry("", Geom.utf8()),
        attributes = listOf(IdentifyAttribute("OBJECTID", GlobalId)) + Attributes.map { IdentifyAttribute(it.Key, it.Value) },
        // A feature without edit rights still names its layer, so it can be selected on the map.
        editPermissions = IdentifyEditPermissions(editConfig?.canEdit == true, editConfig?.canMove == true, false, editConfig?.layerId?.ifBlank { null } ?: Collection),
    )
}
