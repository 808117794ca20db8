package no.callelor.feltlogger.di

import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.common.model.markers.ModelMarker
import no.callelor.common.model.remote.RemoteSource
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.FeatureStateFlow
import no.callelor.feature.admin.analysis.ui.state.AnalysisFeature
import no.callelor.feature.admin.analysis.ui.state.AnalysisSource
import no.callelor.feature.admin.store.local.FeatureStore
import no.callelor.feature.formengine.core.FormEngine
import no.callelor.feature.map.MapFeature
import no.callelor.feature.map.source.MapFeatureSource
import no.callelor.feltlogger.debuginfo.AppContext
import no.callelor.feltlogger.cache.warmup.CacheWarmer
import no.callelor.feltlogger.attachments.sync.AttachmentSyncer
import no.callelor.feltlogger.datasources.cache.CacheSource
import no.callelor.feltlogger.datasources.clients.ClientRepository
import no.callelor.feltlogger.datasources.contractor.ContractorSource
import no.callelor.feltlogger.datasources.remote.ContractorOrderRepository
import no.callelor.feltlogger.datasources.remote.GoServiceFacade
import no.callelor.feltlogger.datasources.remote.ImpersonationHandler
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.map.tiles.MapDisplay
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.skogdata.bridge.SkogdataBridge
import no.callelor.feltlogger.datasources.skogdata.config.SkogDataSourceConfig
import no.callelor.feltlogger.datasources.skogdata.downgrade.WreckAndDowngradeService
import no.callelor.feltlogger.datasources.skogdata.forest.ForestDataCache
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.skogdata.logout.UserRepository
import no.callelor.feltlogger.datasources.skogdata.reader.SkogdataReader
import no.callelor.feltlogger.datasources.vsysid.VsysIDClient
import no.callelor.feltlogger.datasources.vsysid.VsysIdPlatform
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionDataSource
import no.callelor.feltlogger.features.adminsetting.overview.AdminOverviewRepository
import no.callelor.feltlogger.features.adminsetting.overview.AdminOverviewSource
import no.callelor.feltlogger.features.snooze.SnoozeAlertRepository
import no.callelor.feltlogger.features.alerts.snooze.source.AlertSource
import no.callelor.feltlogger.features.job.pickclient.OrganizationClientPicker
import no.callelor.feltlogger.features.job.pickclient.PickClientRepository
import no.callelor.feltlogger.features.job.pickclient.data.source.PickClientSource
import no.callelor.feltlogger.features.job.state.JobViewModel
import no.callelor.feltlogger.features.job.state.ui.JobFetcher
import no.callelor.feltlogger.features.onboarding.OnBoardingRepository
import no.callelor.feltlogger.features.onboarding.permissions.PermissionChecker
import no.callelor.feltlogger.features.settings.settings.SettingsInteractor
import no.callelor.feltlogger.tracking.AppVersion
import no.callelor.feltlogger.accuracy.TrackingSession
import no.callelor.library.items.LibraryItemStore

/**
 * Factories that build the app's dependencies by resolving their collaborators from the given scope.
 */
object DependencyBindings {
    /**
     * Provides the pick client repository.
     */
    private fun createPickClient(scope: org.c.b.m.a, params: org.c.b.i.a) = PickClientRepository(
        PickClientSource(
            scope.a(FormEngine::class, null, null) as FormEngine,
            scope.a(ResourceProvider::class, null, null) as ResourceProvider,
            (scope.a(VsysIdPlatform::class, null, null) as VsysIdPlatform).hasAnyLogin()
        ),
        scope.a(EventChannel::class, null, null) as EventChannel,
        scope.a(ClientRepository::class, null, null) as ClientRepository,
        scope.a(UserRepository::class, null, null) as UserRepository,
        scope.a(SettingsStore::class, null, null) as SettingsStore,
        scope.a(ContractorSource::class, null, null) as ContractorSource,
        scope.a(VsysIdSessionDataSource::class, null, null) as VsysIdSessionDataSource,
        scope.a(OrganizationClientPicker::class, null, null) as OrganizationClientPicker,
        scope.a(MapLayerRepository::class, null, null) as MapLayerRepository,
        scope.a(ContractorOrderRepository::class, null, null) as ContractorOrderRepository,
        scope.a(VsysIDClient::class, null, null) as VsysIDClient
    )

    /**
     * Provides the cache warmer.
     */
    private fun createJobFeature(scope: org.c.b.m.a, params: org.c.b.i.a): CacheWarmer = CacheWarmer(
        scope.a(SkogJobSource::class, null, null) as SkogJobSource,
        scope.a(SkogdataBridge::class, null, null) as SkogdataBridge,
        scope.a(SkogdataReader::class, null, null) as SkogdataReader,
        scope.a(AttachmentSyncer::class, null, null) as AttachmentSyncer,
        scope.a(GoServiceFacade::class, null, null) as GoServiceFacade,
        scope.a(ForestDataCache::class, null, null) as ForestDataCache,
        scope.a(WreckAndDowngradeService::class, null, null) as WreckAndDowngradeService,
        scope.a(CacheSource::class, null, null) as CacheSource,
        scope.a(ResourceProvider::class, null, null) as ResourceProvider,
        scope.a(AppVersion::class, null, null) as AppVersion,
        scope.a(MapDisplay::class, null, null) as MapDisplay
    )

    /**
     * Builds a JobViewModel. The JobFetcher is created new on every call rather than resolved from
     * the scope, so each view model gets its own fetcher. The other collaborators are looked up by
     * type with no qualifier or parameters.
     */
    private fun createJobClient(scope: org.c.b.m.a, params: org.c.b.i.a) = JobViewModel(
        JobFetcher(scope.a(ResourceProvider::class, null, null) as ResourceProvider),
        scope.a(SkogDataSourceConfig::class, null, null) as SkogDataSourceConfig,
        scope.a(SkogJobSource::class, null, null) as SkogJobSource,
        scope.a(EventChannel::class, null, null) as EventChannel
    )

    /**
     * Provides the map feature implementation.
     */
    private fun createMapFeature(scope: org.c.b.m.a, params: org.c.b.i.a): MapFeature {
        // The handler is built here, not resolved from the scope. Each MapFeature therefore gets
        // its own ImpersonationHandler. The state flow lambda below captures this instance, so
        // impersonation requests from that flow always go to it.
        val impersonationHandler = ImpersonationHandler(scope.a(GoInitializer::class, null, null) as GoInitializer)
        // AppContext is resolved from the scope; its debug flag below is read statically.
        scope.a(AppContext::class, null, null) as AppContext
        // The picker is resolved once and kept in a local. The cancel callback passed below is a
        // bound reference to this instance's cancelSelection, not a lookup made when the callback
        // runs.
        val organizationClientPicker = scope.a(OrganizationClientPicker::class, null, null) as OrganizationClientPicker
        // ResourceProvider is resolved twice here, once for MapFeatureSource and once directly.
        // Whether both are the same object depends on how the scope binds it. MapFeatureSource
        // always gets false. FeatureStateFlow gets the negated debug flag: true in non-debug
        // builds, false in debug builds.
        return MapFeature(
            MapFeatureSource(scope.a(ResourceProvider::class, null, null) as ResourceProvider, false),
            scope.a(ResourceProvider::class, null, null) as ResourceProvider,
            scope.a(ModelMarker::class, null, null) as ModelMarker,
            scope.a(EventChannel::class, null, null) as EventChannel,
            scope.a(MapLayerRepository::class, null, null) as MapLayerRepository,
            FeatureStateFlow(
                !AppContext.isDebug(),
                { impersonationHandler.impersonate(it) }
            ),
            organizationClientPicker::cancelSelection
        )
    }

    /**
     * Builds an OnBoardingRepository. The PermissionChecker is constructed here around the
     * resolved ResourceProvider, so it is not shared through the scope. Every other dependency
     * comes from the scope by type.
     */
    private fun createSettingsFeature(scope: org.c.b.m.a, params: org.c.b.i.a): OnBoardingRepository = OnBoardingRepository(
        PermissionChecker(scope.a(ResourceProvider::class, null, null) as ResourceProvider),
        scope.a(LibraryItemStore::class, null, null) as LibraryItemStore,
        scope.a(SettingsInteractor::class, null, null) as SettingsInteractor,
        scope.a(EventChannel::class, null, null) as EventChannel,
        scope.a(SettingsStore::class, null, null) as SettingsStore,
        scope.a(MapLayerRepository::class, null, null) as MapLayerRepository
    )

    /**
     * Builds a SnoozeAlertRepository. Its AlertSource is created per call from the
     * ResourceProvider, while the settings, event and tracking dependencies come from the scope.
     */
    private fun createInspectionFeature(scope: org.c.b.m.a, params: org.c.b.i.a) = SnoozeAlertRepository(
        AlertSource(scope.a(ResourceProvider::class, null, null) as ResourceProvider),
        scope.a(SettingsStore::class, null, null) as SettingsStore,
        scope.a(EventChannel::class, null, null) as EventChannel,
        scope.a(TrackingSession::class, null, null) as TrackingSession
    )

    /**
     * Builds an AdminOverviewRepository. Its AdminOverviewSource is created per call, and the
     * feature store, event channel and contractor source come from the scope.
     */
    private fun createAdminSettingFeature(scope: org.c.b.m.a, params: org.c.b.i.a) = AdminOverviewRepository(
        AdminOverviewSource(scope.a(ResourceProvider::class, null, null) as ResourceProvider),
        scope.a(FeatureStore::class, null, null) as FeatureStore,
        scope.a(EventChannel::class, null, null) as EventChannel,
        scope.a(ContractorSource::class, null, null) as ContractorSource
    )

    /**
     * Builds an AnalysisFeature. Its AnalysisSource is created per call from the ResourceProvider,
     * and the marker, store, remote source and event channel are resolved from the scope.
     */
    private fun createAnalysisFeature(scope: org.c.b.m.a, params: org.c.b.i.a) = AnalysisFeature(
        AnalysisSource(scope.a(ResourceProvider::class, null, null) as ResourceProvider),
        scope.a(ModelMarker::class, null, null) as ModelMarker,
        scope.a(FeatureStore::class, null, null) as FeatureStore,
        scope.a(RemoteSource::class, null, null) as RemoteSource,
        scope.a(EventChannel::class, null, null) as EventChannel
    )
}
