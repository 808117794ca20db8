package no.callelor.feltlogger.features.maplayers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import no.callelor.common.model.ContentState
import no.callelor.common.model.LoadingState
import no.callelor.common.model.Resource
import no.callelor.feature.map.events.MapEventFlowSource
import no.callelor.feature.map.mapfeatures.layers.model.MapLayersState
import no.callelor.feature.map.mapfeatures.layersettings.model.MapLayerLoader
import no.callelor.feltlogger.datasources.map.MapFeatureDataSource
import no.callelor.feltlogger.datasources.map.state.JobMapState
import no.callelor.feltlogger.datasources.map.state.MapState
import no.callelor.feltlogger.features.mapsettings.repository.MapSettingsRepository

/** The job whose layers the map shows; null when no job's map is shown. */
internal fun MapState.toDomain(): JobKey? = (this as? JobMapState)?.let { JobKey(it.orgNum, it.orderId) }

/** The layers of [job]'s map with the stored settings, anew each time a setting changes; loading while no job is shown. */
internal fun MapFeatureDataSource.observeLayers(job: JobKey?, settings: MapEventFlowSource): Flow<Resource<MapLayersState>> =
    if (job == null) {
        flowOf(LoadingState)
    } else {
        settings.layerSettings.map { stored ->
            ContentState(MapLayerLoader().loadLayers(loadMapFeatures(job.orgNum, job.orderId), stored, true))
        }
    }

/** The layer settings' name, said when an import or a change of them is done or failed. */
internal suspend fun MapSettingsRepository.fetchLayers(): String = title()
