package no.callelor.feltlogger.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.design.components.data.detail.DetailDataSource
import no.callelor.feature.formengine.core.FormEngine
import no.callelor.feature.formengine.runtime.FormController
import no.callelor.feature.formengine.runtime.FormEngineState
import no.callelor.feature.formengine.runtime.cache.FormCache
import no.callelor.feature.location.service.LocationServiceDataSource
import no.callelor.feature.map.analytics.MapAnalytics
import no.callelor.feature.map.data.JobFlowProvider
import no.callelor.feature.map.data.MapEventDataSource
import no.callelor.feature.map.data.MapEventFlowSource
import no.callelor.feature.map.data.MapSettings
import no.callelor.feature.map.mapfeatures.mapping.MapFeatureMapper
import no.callelor.feltlogger.flow.OrderRepository
import no.callelor.feltlogger.plan.ReportBuilder
import no.callelor.feltlogger.datasources.cache.CacheSource
import no.callelor.feltlogger.datasources.flow.ForwardedLoadDataSource
import no.callelor.feltlogger.datasources.flow.ForwardedStemLayerRefresher
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.location.LocationStore
import no.callelor.feltlogger.datasources.map.LockStatusChecker
import no.callelor.feltlogger.datasources.map.MapFeatureDataSource
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.features.navigation2.MapBackStack
import no.callelor.feltlogger.features.navigation2.SlideSheetKey
import no.callelor.feltlogger.features.drawing.draft.ForwardedLoadReportRepository
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadReport
import no.callelor.feltlogger.features.mapevents.MapIdentifyRepository
import no.callelor.feltlogger.features.mapevents.MapRepository
import no.callelor.feltlogger.features.map.ui.menu.ArcGISEventChannel
import no.callelor.feltlogger.features.identify2.LayerLoader
import no.callelor.feltlogger.features.identify2.MapMenuBuilder
import no.callelor.feltlogger.features.identify2.MapToolbarBuilder
import no.callelor.feltlogger.features.forwarded.loads.history.VolumeHistoryRepository
import no.callelor.feltlogger.features.loaddetail.VolumeReportBuilder
import no.callelor.feltlogger.features.volume.overview.VolumeOverviewRepository
import no.callelor.feltlogger.features.status.StatusReporter
import no.callelor.feltlogger.model.VolumeType
import no.callelor.feltlogger.accuracy.TrackingSession
import no.callelor.library.feature.common.datasource.CommonDataSource
import no.callelor.library.feature.common.datasource.CommonFileSource
import no.callelor.library.feature.common.format.DateFormatter
import no.callelor.library.feature.common.repository.CommonFeatureRepository
import no.callelor.library.items.LibraryItemStore

/*
 * Factory functions that build the map, form, volume and forwarded-load features.
 */
object DependencyBindings {

    /**
     * Each get resolves from this scope at call time. A type with no definition fails when the
     * factory runs, not when the code compiles.
     */
    @JvmStatic
    private fun Scope.createMapFeature2(params: ParametersHolder): MapRepository {
        // LayerLoader and its builders are created here, not resolved, so every MapRepository gets
        // its own instances that no other consumer shares.
        val layerLoader = LayerLoader(
            get<ResourceProvider>(),
            get<MapAnalytics>(),
            MapToolbarBuilder(get<ResourceProvider>()),
            MapFeatureMapper(),
            MapMenuBuilder(get<ResourceProvider>())
        )
        // Arguments are positional, so this list must follow the MapRepository constructor order.
        // Moving a line still compiles if the swapped types happen to be assignable, so keep the
        // two aligned.
        return MapRepository(
            layerLoader,
            get<TrackingSession>(),
            get<MapEventFlowSource>(),
            get<MapStateRepository>(),
            get<EventFlow>(),
            get<LibraryItemStore>(),
            get<MapFeatureDataSource>(),
            get<CommonFileSource>(),
            get<MapEventDataSource>(),
            get<JobFlowProvider>(),
            get<MapLayerRepository>(),
            get<EventChannel>(),
            get<SkogJobSource>(),
            get<FormEngineState>(),
            get<CommonFeatureRepository>(),
            get<LocationServiceDataSource>(),
            get<FormCache>(),
            get<CacheSource>(),
            get<LockStatusChecker>(),
            get<ArcGISEventChannel>(),
            get<MapSettings>(),
            get<MapBackStack>(),
            get<MapIdentifyRepository>(),
            get<ForwardedLoadDataSource>(),
            get<OrderRepository>(),
            get<FormEngine>()
        )
    }

    /**
     * ForwardedLoadReport builders
     */
    @JvmStatic
    private fun Scope.createDataFeature(params: ParametersHolder): ForwardedLoadReportRepository {
        // Callers must pass a SlideSheetKey as the first parameter via parametersOf. component1
        // throws if no parameters were given or the first one has another type.
        val key = params.component1<SlideSheetKey>()

        // Named arguments bind by name, so the line order is free. The ForwardedLoadReport helper
        // is created fresh on each call.
        return ForwardedLoadReportRepository(
            r = ForwardedLoadReport(get<ResourceProvider>()),
            resources = get<ResourceProvider>(),
            eventChannel = get<EventChannel>(),
            mapLayerRepository = get<MapLayerRepository>(),
            skogStoreRepository = get<SkogJobSource>(),
            jobFlowProvider = get<JobFlowProvider>(),
            dataSource = get<ForwardedLoadDataSource>(),
            forwardedLoadDataSource = get<ForwardedStemLayerRefresher>(),
            mapBreadcrumb = get<MapBackStack>(),
            formEngine = get<FormController>(),
            orderProvider = get<OrderRepository>(),
            slideSheetKey = key
        )
    }

    @JvmStatic
    private fun Scope.createLayerFeature(params: ParametersHolder): VolumeOverviewRepository {
        // StatusReporter is built inline, so each repository gets its own instance instead of one
        // from the scope.
        return VolumeOverviewRepository(
            statusReporter = StatusReporter(
                get<ResourceProvider>(),
                get<ReportBuilder>(),
                get<DetailDataSource>()
            ),
            eventChannel = get<EventChannel>(),
            jobFlowProvider = get<SkogJobSource>(),
            arcGisDataSource = get<ForwardedLoadDataSource>(),
            locationServiceDataSource = get<LocationStore>(),
            skogStoreRepository = get<CommonDataSource>(),
            formEngine = get<FormController>(),
            repository = get<MapLayerRepository>(),
            localizer = get<ResourceProvider>(),
            orderProvider = get<OrderRepository>(),
        )
    }

    @JvmStatic
    private fun Scope.createSkogFeature(params: ParametersHolder): VolumeHistoryRepository {
        // The caller must pass a VolumeType as the first parameter; it reaches the repository as
        // its type, so one repository is built per mode requested.
        val mode = params.component1<VolumeType>()
        // VolumeReportBuilder is likewise created per call, with its dependencies taken from the
        // scope.
        return VolumeHistoryRepository(
            type = mode,
            volumeReportBuilder = VolumeReportBuilder(
                get<ResourceProvider>(),
                get<DateFormatter>(),
                get<ReportBuilder>(),
                get<DetailDataSource>()
            ),
            eventChannel = get<EventChannel>(),
            jobFlowProvider = get<SkogJobSource>(),
            arcGisDataSource = get<ForwardedLoadDataSource>(),
            skogStore = get<ArcGISEventChannel>(),
            backstackChain = get<MapBackStack>(),
        )
    }

    @JvmStatic
    private fun Scope.createFormCache(params: ParametersHolder): FormCache {
        // Each call returns a new, empty FormCache and ignores params. Whether callers share an
        // instance depends on how this factory is registered.
        return FormCache()
    }
}
