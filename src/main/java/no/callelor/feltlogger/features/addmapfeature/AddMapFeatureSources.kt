package no.callelor.feltlogger.features.addmapfeature

import kotlinx.coroutines.flow.Flow
import no.callelor.common.model.map.MapFeature
import no.callelor.feature.map.events.MapEventFlowSource
import no.callelor.feature.map.model.MapFeatureSet
import no.callelor.feltlogger.datasources.map.LockStatusChecker
import no.callelor.feltlogger.datasources.map.MapFeatureDataSource
import no.callelor.feltlogger.features.addmapfeature.model.AddMapFeatureUiModel
import no.callelor.feltlogger.features.addmapfeature.model.FeatureSetMapper

/** The add-feature list's source, by the name its view model knows it under. */
typealias LocationSource = AddMapFeatureRepository

internal fun AddMapFeatureRepository.resetEventSent() = resetSubmission()

internal fun MapEventFlowSource.flow(): Flow<MapFeatureSet> = layerSettings

/** The features of [orderId]'s map; the ones used lately (the map's feature history) come first as the job's own. */
internal suspend fun FeatureSetMapper.mapFeatureSetToUiModel(
    model: MapFeatureSet,
    source: MapFeatureDataSource,
    orgNum: String,
    orderId: String,
): AddMapFeatureUiModel = buildFeatureSets(orderId, source.loadMapFeatures(orgNum, orderId), model.mapFeatureHistory)

internal suspend fun LockStatusChecker.observeLocked(orgNum: String, orderId: String): Boolean = isLocked(orgNum, orderId)

/** A feature to add carries its order's id as its local id. */
internal val MapFeature.orderId: String get() = id
