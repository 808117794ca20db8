package no.callelor.feltlogger.features.mapevents

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import no.callelor.common.model.map.FollowMode
import no.callelor.common.model.map.MapRotation
import no.callelor.feltlogger.datasources.map.state.MapState
import no.callelor.feltlogger.features.job.summary.JobStepResult
import no.callelor.feltlogger.features.map.ui.menu.MapRepositoryData
import no.callelor.feltlogger.features.map.ui.menu.MenuAction
import no.callelor.library.model.LibraryItem

/**
 * Поєднує потоки стану мапи в [MapRepositoryData] і передає їх у `collector`.
 */
suspend fun MapRepository.CombineMapStateLambda(
    mapViewModelState: MenuAction,
    collector: FlowCollector<MapRepositoryData>,
) = collector.emitAll(
    combine(
        combine(
            combine(
                combine(
                    combine(
                        featureSource.observeMapState(),
                        settingsStore.observePermissionAndSetting(),
                        featureRegistry.observeHasGps(),
                        mapState,
                        trackingMode,
                        { mapState: MapState,
                          permissionAndSetting: LibraryItem,
                          hasGps: Boolean,
                          mapRotation: MapRotation,
                          autoPanMode: FollowMode ->
                            BaseMapData(
                                mapState,
                                permissionAndSetting,
                                hasGps,
                                mapRotation,
                                autoPanMode,
                            )
                        },
                    ),
                    observeGeometry(mapViewModelState),
                    { baseMapData: BaseMapData,
                      isRotationEnabled: Boolean ->
                        MapRepositoryData(
                            permissionAndSetting = baseMapData.permissionAndSetting,
                            globalState = mapViewModelState,
                            existingGeometries = baseMapData.mapState,
                            hasGps = baseMapData.hasGps,
                            hasRotationEnabled = baseMapData.mapRotation,
                            isRotationEnabled = baseMapData.autoPanMode,
                            enableGpsTracking = isRotationEnabled,
                        )
                    },
                ),
                observeSpatialQuery(mapViewModelState),
                { repositoryData: MapRepositoryData,
                  jobStepResult: JobStepResult? ->
                    repositoryData.copy(
                        forwardedLoadMapEnabled = jobStepResult == JobStepResult.Forwarded,
                        producedMapEnabled = jobStepResult == JobStepResult.Produced,
                    )
                },
            ),
            sessionSource.selection().observeSelectedCount(),
            { repositoryData: MapRepositoryData,
              count: Int? ->
                repositoryData.copy(forwardedLoadSelectedCount = count)
            },
        ),
        observeLayerFlow(mapViewModelState),
        { repositoryData: MapRepositoryData,
          text: String? ->
            repositoryData.copy(message = text)
        },
    ),
)
