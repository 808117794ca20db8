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
import no.callelor.common.model.map.MapPoint
import no.callelor.feature.map.mapfeatures.edit.action.IdentifyDetailCommonMapper
import no.callelor.feature.map.mapfeatures.identify.results.MapFeatureEntry
import no.callelor.feature.map.mapfeatures.identify.results.MapFeatureParams
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.go.session.MapIdentify

/**
 * The identify sessions of the map and what each has found: a tap starts a session, and the
 * native core's identify answers fill its hit list (through [sessions], which keeps only the
 * current session's answers and ends it on the last one).
 */
class JobFeature(
    private val sessions: IdentifySessionManager,
    private val mapper: IdentifyDetailCommonMapper,
    events: EventFlow,
    runner: CoroutineRunner,
) {
    private val entries = MutableStateFlow<Map<String, MapFeatureEntry>>(emptyMap())

    init {
        runner.launch { events.events.filterIsInstance<MapIdentify>().collect { onIdentifyResult(it) } }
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
    }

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
