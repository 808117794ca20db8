/*
 * Groups repository map data, map context, map database DTO, tracking state and a feature-save
 * result into one data-class value, with generated equality and copy.
 */
package no.callelor.feltlogger.features.mapevents

import no.callelor.common.model.ModelResult
import no.callelor.common.model.map.MapContext
import no.callelor.feature.formengine.model.FormFeature
import no.callelor.feature.map.model.MapDataBaseDto
import no.callelor.feltlogger.accuracy.TrackingState
import no.callelor.feltlogger.features.map.ui.menu.MapRepositoryData

internal data class MapFlowInputs(
    val mapData: MapRepositoryData,
    val mapContext: MapContext,
    val mapDataBaseDto: MapDataBaseDto,
    val trackingState: TrackingState,
    val mapFeatureToSave: ModelResult<out FormFeature>
)
