/*
 * Bundles a repository snapshot, a map layer, a feature set, a tracking state and a form result
 * into one MapFlowInputs value, without reading or changing any of them.
 */
package no.callelor.feltlogger.features.mapevents

import no.callelor.common.model.ModelResult
import no.callelor.common.model.map.MapLayer
import no.callelor.feature.formengine.model.FormModel
import no.callelor.feature.map.model.MapFeatureSet
import no.callelor.feltlogger.accuracy.TrackingState
import no.callelor.feltlogger.features.map.ui.menu.MapRepositoryData

/**
 * The arguments go to MapFlowInputs positionally, in the same order as the parameters here.
 */
internal suspend fun MapDataFactoryLambda(
    repositoryData: MapRepositoryData,
    mapLayer: MapLayer,
    mapFeatureSet: MapFeatureSet,
    trackingState: TrackingState,
    modelResult: ModelResult<FormModel>
): MapFlowInputs =
    MapFlowInputs(repositoryData, mapLayer, mapFeatureSet, trackingState, modelResult)
