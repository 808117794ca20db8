package no.callelor.feltlogger.di

import no.callelor.common.model.app.AppInfo
import no.callelor.common.model.clients.ClientNameSource
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.marker.ModelMarker
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.formengine.FormEngineConfig
import no.callelor.feature.formengine.api.FormEngine
import no.callelor.feature.formengine.model.FormEngineState
import no.callelor.feature.formengine.model.FormRuleSet
import no.callelor.feature.formengine.model.FormWidget
import no.callelor.feature.formengine.model.FormWidgetConfig
import no.callelor.feature.map.data.JobFlowProvider
import no.callelor.feature.map.data.MapEventDataSource
import no.callelor.feature.map.data.MapEventFlowSource
import no.callelor.feature.map.data.MapSettings
import no.callelor.feature.map.data.tools.MapTool
import no.callelor.feature.settings.data.source.AdminSettingsApi
import no.callelor.feature.settings.data.source.FeatureSettings
import no.callelor.feature.settings.data.source.FeatureStore
import no.callelor.feltlogger.debuginfo.AppContext
import no.callelor.feltlogger.config.AppConfig
import no.callelor.feltlogger.config.AppSession
import no.callelor.feltlogger.config.LoggedInOrgUserQueries
import no.callelor.feltlogger.config.NetworkStatus
import no.callelor.feltlogger.tracking.AppVersion
import no.callelor.feltlogger.credentials.RemoveCredentialsUseCase
import no.callelor.feltlogger.datasources.agreements.DataProcessorAgreementDataSource
import no.callelor.feltlogger.datasources.api.ApiClientFactory
import no.callelor.feltlogger.datasources.cache.CacheLoader
import no.callelor.feltlogger.datasources.cache.CacheSource
import no.callelor.feltlogger.datasources.clients.ClientRepository
import no.callelor.feltlogger.datasources.clients.ClientRepositoryImpl
import no.callelor.feltlogger.datasources.contractor.ContractorSource
import no.callelor.feltlogger.datasources.contractor.FormStorage
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.files.FileStorageDataSource
import no.callelor.feltlogger.datasources.files.JobFileLocationService
import no.callelor.feltlogger.datasources.files.ZipDataSource
import no.callelor.feltlogger.datasources.flow.ForwardedLoadDataSource
import no.callelor.feltlogger.datasources.flow.ForwardedStemLayerRefresher
import no.callelor.feltlogger.datasources.forestfire.ForestFireService
import no.callelor.feltlogger.datasources.forms.FormEngineImpl
import no.callelor.feltlogger.datasources.forms.ReportSourceImpl
import no.callelor.feltlogger.datasources.remote.AppConfigLoader
import no.callelor.feltlogger.datasources.remote.ConfigStore
import no.callelor.feltlogger.datasources.remote.ContractorOrderRepository
import no.callelor.feltlogger.datasources.remote.EnabledSkogFeaturesService
import no.callelor.feltlogger.datasources.remote.FeltLoggGoDataSource
import no.callelor.feltlogger.datasources.remote.FileStore
import no.callelor.feltlogger.datasources.remote.ForestFireDataSource
import no.callelor.feltlogger.datasources.remote.FormDefinition
import no.callelor.feltlogger.datasources.remote.GoDataSource
import no.callelor.feltlogger.datasources.remote.GoRepository
import no.callelor.feltlogger.datasources.remote.GoServiceFacade
import no.callelor.feltlogger.datasources.remote.MapBridge
import no.callelor.feltlogger.datasources.remote.MeasuringTicketsDataSource
import no.callelor.feltlogger.datasources.remote.NotesStore
import no.callelor.feltlogger.datasources.remote.OrgConfigDataSource
import no.callelor.feltlogger.datasources.remote.OrganizationClientsService
import no.callelor.feltlogger.datasources.remote.PbReportService
import no.callelor.feltlogger.datasources.remote.ProductionReportDataSource
import no.callelor.feltlogger.datasources.remote.ServiceOrderDataSource
import no.callelor.feltlogger.datasources.remote.SettingsService
import no.callelor.feltlogger.datasources.remote.SkogdataExportSource
import no.callelor.feltlogger.datasources.remote.VolumeService
import no.callelor.feltlogger.datasources.remote.VsysIdAuthRepository
import no.callelor.feltlogger.datasources.remote.WorkOrderService
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.images.ImageSource
import no.callelor.feltlogger.datasources.jobs.JobRepository
import no.callelor.feltlogger.datasources.location.LocationStore
import no.callelor.feltlogger.datasources.location.LocationTracker
import no.callelor.feltlogger.datasources.map.GoMapTool
import no.callelor.feltlogger.datasources.map.LockStatusChecker
import no.callelor.feltlogger.datasources.map.MapCoordinator
import no.callelor.feltlogger.datasources.map.MapFeatureDataSource
import no.callelor.feltlogger.datasources.map.MapLocationSmoothFilterDataSource
import no.callelor.feltlogger.datasources.map.MapProductionReportDataSource
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.datasources.map.tiles.MapDisplay
import no.callelor.feltlogger.datasources.permissions.PermissionResolver
import no.callelor.feltlogger.datasources.remainingtasks.RemainingTasksDataSource
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.skogdata.ForestDataSource
import no.callelor.feltlogger.datasources.skogdata.bridge.SkogdataBridge
import no.callelor.feltlogger.datasources.skogdata.cache.ForestDataCache
import no.callelor.feltlogger.datasources.skogdata.config.SkogDataSourceConfig
import no.callelor.feltlogger.datasources.skogdata.downgrade.WreckAndDowngradeService
import no.callelor.feltlogger.datasources.skogdata.job.OrderStatusDataSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobRunner
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.skogdata.logout.SkogDataSessionService
import no.callelor.feltlogger.datasources.skogdata.logout.UserRepository
import no.callelor.feltlogger.datasources.skogdata.affiliation.AffiliationService
import no.callelor.feltlogger.datasources.skogdata.reader.SkogdataReader
import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolume
import no.callelor.feltlogger.datasources.sync.notes.NotesRepository
import no.callelor.feltlogger.datasources.upload.UploadDataSource
import no.callelor.feltlogger.datasources.vsysid.BridgeVsysIDDeviceLogin
import no.callelor.feltlogger.datasources.vsysid.DeviceLoginClient
import no.callelor.feltlogger.datasources.vsysid.LoginStateStore
import no.callelor.feltlogger.datasources.vsysid.TokenFetcher
import no.callelor.feltlogger.datasources.vsysid.VsysIDClient
import no.callelor.feltlogger.datasources.vsysid.VsysIDConfig
import no.callelor.feltlogger.datasources.vsysid.VsysIDContractorActivation
import no.callelor.feltlogger.datasources.vsysid.VsysIDGoSessionSeeder
import no.callelor.feltlogger.datasources.vsysid.VsysIDHandleHolder
import no.callelor.feltlogger.datasources.vsysid.VsysIDLoginCoordinator
import no.callelor.feltlogger.datasources.vsysid.VsysIDLoginStub
import no.callelor.feltlogger.datasources.vsysid.VsysIDSessionStore
import no.callelor.feltlogger.datasources.vsysid.VsysIDTokenStore
import no.callelor.feltlogger.datasources.vsysid.VsysIdLegacyLoginRetirement
import no.callelor.feltlogger.datasources.vsysid.VsysIdLoginNoticeSender
import no.callelor.feltlogger.datasources.vsysid.VsysIdPlatform
import no.callelor.feltlogger.datasources.vsysid.VsysIdScopeStore
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionDataSource
import no.callelor.feltlogger.features.map.ui.menu.ArcGISEventChannel
import no.callelor.library.feature.common.datasource.CommonDataSource
import no.callelor.library.feature.common.datasource.CommonFileSource
import no.callelor.logging.core.api.Logger
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The module is built once, when this file's top-level state is initialised. It is built with
 * false as the flag, and registerModules supplies its contents.
 */
private val appModule: Module = module(false) { registerModules(this) }

/**
 * This returns the same module object on every call, because appModule is a val set once.
 */
fun getModule(): Module = appModule

/**
 * SkogDataSessionService is taken by both VsysIdScopeStore and VsysIdLegacyLoginRetirement. Any
 * dependency added here must not need either of those, or the login definitions form a cycle.
 */
private fun createSkogDataSessionService(scope: Scope, parameters: ParametersHolder): SkogDataSessionService =
    SkogDataSessionService(scope.get<LoggedInOrgUserQueries>(), scope.get<GoServiceFacade>(), scope.get<SkogJobSource>(), scope.get<EventFlow>(), scope.get<CoroutineRunner>(), scope.get<VsysIDSessionStore>(), scope.get<VsysIdSessionDataSource>(), scope.get<VsysIdAuthRepository>(), scope.get<LoginStateStore>())

private fun createMapProductionReportDataSource(scope: Scope, parameters: ParametersHolder): MapProductionReportDataSource =
    MapProductionReportDataSource(scope.get<ProductionReportDataSource>())

private fun createForwardedLoadDataSource(scope: Scope, parameters: ParametersHolder): ForwardedLoadDataSource =
    ForwardedLoadDataSource(scope.get<LocationStore>(), scope.get<VolumeService>(), scope.get<ConfigStore>(), scope.get<CommonDataSource>(), scope.get<EventFlow>(), scope.get<CoroutineRunner>())

/**
 * ForwardedStemLayerRefresher is registered with the Factory kind, while ForwardedLoadDataSource
 * and MapFeatureDataSource are registered with the Singleton kind.
 */
private fun createForwardedStemLayerRefresher(scope: Scope, parameters: ParametersHolder): ForwardedStemLayerRefresher =
    ForwardedStemLayerRefresher(scope.get<ForwardedLoadDataSource>(), scope.get<MapFeatureDataSource>(), scope.get<ArcGISEventChannel>())

/**
 * FormEngineState has no dependencies and is registered with the Singleton kind.
 */
private fun createFormEngineState(scope: Scope, parameters: ParametersHolder): FormEngineState = FormEngineState()

private fun createMapStateRepository(scope: Scope, parameters: ParametersHolder): MapStateRepository =
    MapStateRepository(scope.get<AppConfig>(), scope.get<CoroutineRunner>())

/**
 * MapEventDataSource has no dependencies and is registered with the Singleton kind.
 */
private fun createMapEventDataSource(scope: Scope, parameters: ParametersHolder): MapEventDataSource = MapEventDataSource()

/**
 * JobFlowProvider has no dependencies and is registered with the Singleton kind.
 */
private fun createJobFlowProvider(scope: Scope, parameters: ParametersHolder): JobFlowProvider = JobFlowProvider()

private fun createMapLocationSmoothFilterDataSource(scope: Scope, parameters: ParametersHolder): MapLocationSmoothFilterDataSource =
    MapLocationSmoothFilterDataSource(scope.get<MapBridge>())

private fun createMapEventFlowSource(scope: Scope, parameters: ParametersHolder): MapEventFlowSource =
    MapEventFlowSource(scope.get<Logger>())

private fun createNotesRepository(scope: Scope, parameters: ParametersHolder): NotesRepository =
    NotesRepository(scope.get<NotesStore>(), scope.get<EventFlow>())

/**
 * MapTool is bound to GoMapTool and registered with the Factory kind. This function builds a new
 * GoMapTool on each call.
 */
private fun createMapTool(scope: Scope, parameters: ParametersHolder): MapTool =
    GoMapTool(scope.get<GoDataSource>())

/**
 * FeatureSettings is constructed inline rather than looked up. No other definition can supply or
 * replace it, and each FeatureStore this function builds gets its own.
 */
private fun createFeatureStore(scope: Scope, parameters: ParametersHolder): FeatureStore =
    FeatureStore(FeatureSettings(), scope.get<AdminSettingsApi>())

private fun createContractorSource(scope: Scope, parameters: ParametersHolder): ContractorSource =
    ContractorSource(scope.get<FileStore>(), scope.get<AppVersion>(), scope.get<FormStorage>(), scope.get<CoroutineRunner>(), scope.get<RemoveCredentialsUseCase>())

private fun createCacheSource(scope: Scope, parameters: ParametersHolder): CacheSource =
    CacheSource(scope.get<EnabledSkogFeaturesService>())

private fun createCacheLoader(scope: Scope, parameters: ParametersHolder): CacheLoader =
    CacheLoader(scope.get<OrgConfigDataSource>())

private fun createOrderStatusDataSource(scope: Scope, parameters: ParametersHolder): OrderStatusDataSource =
    OrderStatusDataSource(scope.get<ServiceOrderDataSource>())

private fun createMapSettings(scope: Scope, parameters: ParametersHolder): MapSettings =
    MapSettings(scope.get<AppInfo>())

private fun createSkogJobRunner(scope: Scope, parameters: ParametersHolder): SkogJobRunner =
    SkogJobRunner(scope.get<WorkOrderService>(), scope.get<JobFileLocationService>(), scope.get<AppConfig>(), scope.get<EventFlow>())

/**
 * MapFeatureDataSource needs FormEngineConfig and AppInfo. Neither is registered in this file, so
 * both must come from another module loaded with this one.
 */
private fun createMapFeatureDataSource(scope: Scope, parameters: ParametersHolder): MapFeatureDataSource =
    MapFeatureDataSource(scope.get<MapBridge>(), scope.get<GoDataSource>(), scope.get<FormEngineConfig>(), scope.get<AppInfo>(), scope.get<CoroutineRunner>())

/**
 * LockStatusChecker combines CacheSource and OrderStatusDataSource. Both are registered with the
 * Singleton kind, as is this checker.
 */
private fun createLockStatusChecker(scope: Scope, parameters: ParametersHolder): LockStatusChecker =
    LockStatusChecker(scope.get<CacheSource>(), scope.get<OrderStatusDataSource>())

private fun createMapCoordinator(scope: Scope, parameters: ParametersHolder): MapCoordinator =
    MapCoordinator(scope.get<MapBridge>())

/**
 * SettingsStore reaches CommonFileSource only through AppPreferenceLambda, which is given null as
 * its second argument.
 */
private fun createCommonFileSource(scope: Scope, parameters: ParametersHolder): CommonFileSource =
    CommonFileSource(AppPreferenceLambda(scope.get<SettingsStore>(), null))

private fun createMapDisplay(scope: Scope, parameters: ParametersHolder): MapDisplay =
    MapDisplay(scope.get<MapBridge>(), scope.get<EventFlow>(), scope.get<CoroutineRunner>(), scope.get<ResourceProvider>())

private fun createFileStorageDataSource(scope: Scope, parameters: ParametersHolder): FileStorageDataSource =
    FileStorageDataSource(scope.get<AppInfo>(), scope.get<JobFileLocationService>())

private fun createUserRepository(scope: Scope, parameters: ParametersHolder): UserRepository =
    UserRepository(scope.get<LoggedInOrgUserQueries>())

private fun createAffiliationService(scope: Scope, parameters: ParametersHolder): AffiliationService =
    AffiliationService(scope.get<ContractorOrderRepository>())

private fun createZipDataSource(scope: Scope, parameters: ParametersHolder): ZipDataSource =
    ZipDataSource(scope.get<AppInfo>())

private fun createDataProcessorAgreementDataSource(scope: Scope, parameters: ParametersHolder): DataProcessorAgreementDataSource =
    DataProcessorAgreementDataSource(scope.get<SettingsService>())

private fun createSkogDataSourceConfig(scope: Scope, parameters: ParametersHolder): SkogDataSourceConfig =
    SkogDataSourceConfig(scope.get<GoServiceFacade>())

private fun createClientRepositoryImpl(scope: Scope, parameters: ParametersHolder): ClientRepositoryImpl =
    ClientRepositoryImpl(scope.get<OrganizationClientsService>(), scope.get<CoroutineRunner>())

/**
 * This function constructs nothing itself. It is the only lookup in this file whose class
 * argument, ClientRepositoryImpl, differs from the requested type, ClientRepository.
 * ClientRepository therefore depends on the ClientRepositoryImpl definition, and that definition
 * must stay registered for this one to resolve.
 */
private fun createClientRepository(scope: Scope, parameters: ParametersHolder): ClientRepository =
    scope.get<ClientRepositoryImpl>()

/**
 * The redirect URI depends on AppContext.isProduction(). A production context gets the first
 * callback; any other context gets the stage callback. Both VsysIDLoginCoordinator and
 * VsysIDGoSessionSeeder take their VsysIDConfig from this definition, so a change here reaches
 * both login paths.
 */
private fun createVsysIDConfig(scope: Scope, parameters: ParametersHolder): VsysIDConfig =
    VsysIDConfig.forRedirectUri(if (scope.get<AppContext>().isProduction()) "https://apps.vendor.example/vsysid/callback" else "https://apps.vendor.example/stage/vsysid/callback")

/**
 * VsysIdScopeStore is bound to VsysIdSyncer. It is built from SkogDataSessionService and
 * VsysIdLoginNoticeSender. The notice sender in turn needs VsysIdLegacyLoginRetirement and
 * VsysIDContractorActivation, and none of these take VsysIdScopeStore. Giving any of them a
 * VsysIdScopeStore dependency would form a cycle through this definition.
 */
private fun createVsysIdScopeStore(scope: Scope, parameters: ParametersHolder): VsysIdScopeStore =
    VsysIdSyncer(scope.get<SkogDataSessionService>(), scope.get<VsysIdLoginNoticeSender>())

/**
 * TokenFetcher is bound to GoUserIdProvider, built from FileStore. VsysIDLoginCoordinator and
 * VsysIDContractorActivation both take TokenFetcher, so replacing this binding affects login and
 * contractor activation together.
 */
private fun createTokenFetcher(scope: Scope, parameters: ParametersHolder): TokenFetcher =
    GoUserIdProvider(scope.get<FileStore>())

/**
 * DeviceLoginClient and VsysIDConfig are looked up only when supportsDeviceLogin() returns true.
 * Otherwise VsysIDLoginStub is returned with no further lookups, so a platform without device
 * login needs no DeviceLoginClient definition. The platform check happens each time this function
 * runs, not at registration.
 */
private fun createVsysIDTokenStore(scope: Scope, parameters: ParametersHolder): VsysIDTokenStore =
    if (scope.get<VsysIdPlatform>().supportsDeviceLogin()) BridgeVsysIDDeviceLogin(scope.get<DeviceLoginClient>(), scope.get<VsysIDConfig>()) else VsysIDLoginStub

/**
 * tokenStore is passed by name. Reordering that constructor parameter cannot misbind it, but the
 * six positional arguments before it must keep their order.
 */
private fun createVsysIDLoginCoordinator(scope: Scope, parameters: ParametersHolder): VsysIDLoginCoordinator =
    VsysIDLoginCoordinator(scope.get<VsysIDClient>(), scope.get<VsysIDSessionStore>(), scope.get<VsysIDConfig>(), scope.get<LoginStateStore>(), scope.get<VsysIdScopeStore>(), scope.get<TokenFetcher>(), tokenStore = scope.get<VsysIDTokenStore>())

/**
 * The seeder takes VsysIDHandleHolder, which is not registered in this file.
 */
private fun createVsysIDGoSessionSeeder(scope: Scope, parameters: ParametersHolder): VsysIDGoSessionSeeder =
    VsysIDGoSessionSeeder(scope.get<VsysIDClient>(), scope.get<VsysIDSessionStore>(), scope.get<VsysIDConfig>(), scope.get<EventFlow>(), scope.get<CoroutineRunner>(), scope.get<VsysIDHandleHolder>())

private fun createVsysIdSessionDataSource(scope: Scope, parameters: ParametersHolder): VsysIdSessionDataSource =
    VsysIdSessionDataSource(scope.get<VsysIDSessionStore>(), scope.get<VsysIDClient>())

/**
 * The retirement step reads UserRepository, which is registered with the Factory kind. Each call
 * to this function resolves a UserRepository from that definition.
 */
private fun createVsysIdLegacyLoginRetirement(scope: Scope, parameters: ParametersHolder): VsysIdLegacyLoginRetirement =
    VsysIdLegacyLoginRetirement(scope.get<VsysIdSessionDataSource>(), scope.get<VsysIDContractorActivation>(), scope.get<UserRepository>(), scope.get<SkogDataSessionService>(), scope.get<VsysIDClient>())

/**
 * VsysIDContractorActivation is taken by both VsysIdLegacyLoginRetirement and
 * VsysIdLoginNoticeSender. The notice sender also takes the retirement step, so it sees this
 * activation directly and through the retirement step as well.
 */
private fun createVsysIDContractorActivation(scope: Scope, parameters: ParametersHolder): VsysIDContractorActivation =
    VsysIDContractorActivation(scope.get<VsysIDClient>(), scope.get<VsysIdSessionDataSource>(), scope.get<TokenFetcher>())

/**
 * platformId() is called once, while the sender is built. The sender receives that value rather
 * than the VsysIdPlatform, so a later change on the platform is not seen by this instance.
 */
private fun createVsysIdLoginNoticeSender(scope: Scope, parameters: ParametersHolder): VsysIdLoginNoticeSender {
    // ClientRepository is resolved before the other arguments and handed over only through
    // ClientRepositoryLambda, with null as its second argument. The sender never takes
    // ClientRepository directly.
    val clientRepository = scope.get<ClientRepository>()
    return VsysIdLoginNoticeSender(scope.get<VsysIdSessionDataSource>(), scope.get<VsysIdLegacyLoginRetirement>(), scope.get<VsysIDContractorActivation>(), scope.get<EventChannel>(), scope.get<VsysIdPlatform>().platformId(), ClientRepositoryLambda(clientRepository, null))
}

private fun createForestDataSource(scope: Scope, parameters: ParametersHolder): ForestDataSource =
    ForestDataSource(scope.get<CommonDataSource>())

/**
 * SkogJobSource is registered with the Singleton kind but takes FileStorageDataSource and
 * AffiliationService, which are registered with the Factory kind. SkogDataSessionService and
 * RemainingTasksDataSource both take SkogJobSource.
 */
private fun createSkogJobSource(scope: Scope, parameters: ParametersHolder): SkogJobSource =
    SkogJobSource(scope.get<AppConfig>(), scope.get<AppSession>(), scope.get<FileStorageDataSource>(), scope.get<GoServiceFacade>(), scope.get<AffiliationService>(), scope.get<ReportVolume>(), scope.get<CoroutineRunner>())

private fun createReportSourceImpl(scope: Scope, parameters: ParametersHolder): ReportSourceImpl =
    ReportSourceImpl(scope.get<AppSession>())

private fun createPermissionResolver(scope: Scope, parameters: ParametersHolder): PermissionResolver =
    PermissionResolver(scope.get<FormRuleSet>())

/**
 * ImageSource takes ApiClientFactory, AppConfigLoader and AppInfo, none of which are registered
 * here, so another loaded module must supply them.
 */
private fun createImageSource(scope: Scope, parameters: ParametersHolder): ImageSource =
    ImageSource(scope.get<ApiClientFactory>(), scope.get<AppConfigLoader>(), scope.get<AppInfo>())

private fun createLocationStore(scope: Scope, parameters: ParametersHolder): LocationStore =
    LocationStore(scope.get<CoroutineRunner>(), scope.get<PbReportService>(), scope.get<EventFlow>(), scope.get<CommonDataSource>())

private fun createFormWidget(scope: Scope, parameters: ParametersHolder): FormWidget =
    FormWidget(scope.get<FormWidgetConfig>())

/**
 * FormEngine is bound to FormEngineImpl and registered with the Factory kind. The
 * MapStateRepository it takes is registered with the Singleton kind. FormEngineImpl takes no
 * FormEngineState, even though that type is registered in this file.
 */
private fun createFormEngine(scope: Scope, parameters: ParametersHolder): FormEngine =
    FormEngineImpl(scope.get<FormDefinition>(), scope.get<EventChannel>(), scope.get<AppInfo>(), scope.get<MapStateRepository>())

private fun createSkogdataBridge(scope: Scope, parameters: ParametersHolder): SkogdataBridge =
    SkogdataBridge(scope.get<GoRepository>())

private fun createSkogdataReader(scope: Scope, parameters: ParametersHolder): SkogdataReader =
    SkogdataReader(scope.get<GoRepository>())

private fun createForestDataCache(scope: Scope, parameters: ParametersHolder): ForestDataCache =
    ForestDataCache(scope.get<MeasuringTicketsDataSource>())

private fun createWreckAndDowngradeService(scope: Scope, parameters: ParametersHolder): WreckAndDowngradeService =
    WreckAndDowngradeService(scope.get<SkogdataExportSource>())

private fun createLocationTracker(scope: Scope, parameters: ParametersHolder): LocationTracker =
    LocationTracker(scope.get<PbReportService>())

private fun createJobRepository(scope: Scope, parameters: ParametersHolder): JobRepository =
    JobRepository(scope.get<FeltLoggGoDataSource>(), scope.get<ConfigStore>())

/**
 * RemainingTasksDataSource shares FeltLoggGoDataSource and ConfigStore with JobRepository, and
 * additionally needs SkogJobSource.
 */
private fun createRemainingTasksDataSource(scope: Scope, parameters: ParametersHolder): RemainingTasksDataSource =
    RemainingTasksDataSource(scope.get<FeltLoggGoDataSource>(), scope.get<ConfigStore>(), scope.get<SkogJobSource>())

private fun createForestFireService(scope: Scope, parameters: ParametersHolder): ForestFireService =
    ForestFireService(scope.get<ForestFireDataSource>(), scope.get<ConfigStore>())

private fun createUploadDataSource(scope: Scope, parameters: ParametersHolder): UploadDataSource =
    UploadDataSource(scope.get<NetworkStatus>())

// Registers every definition on the module; singletons are also prepared for eager creation when the module asks for it.
private fun registerModules(module: Module) {

    // Singleton-kind definitions are registered with single; built at start only when the module's
    // createdAtStart flag is true.
    module.single<SkogDataSessionService> { createSkogDataSessionService(this, it) }

    // Factory-kind definitions are registered with factory and are never built at start.
    module.factory<MapProductionReportDataSource> { createMapProductionReportDataSource(this, it) }

    module.single<ForwardedLoadDataSource> { createForwardedLoadDataSource(this, it) }

    module.factory<ForwardedStemLayerRefresher> { createForwardedStemLayerRefresher(this, it) }

    module.single<FormEngineState> { createFormEngineState(this, it) }

    module.single<MapStateRepository> { createMapStateRepository(this, it) }

    module.single<MapEventDataSource> { createMapEventDataSource(this, it) }

    module.single<JobFlowProvider> { createJobFlowProvider(this, it) }

    module.single<MapLocationSmoothFilterDataSource> { createMapLocationSmoothFilterDataSource(this, it) }

    module.factory<MapEventFlowSource> { createMapEventFlowSource(this, it) }

    module.single<NotesRepository> { createNotesRepository(this, it) }

    module.factory<MapTool> { createMapTool(this, it) }

    module.single<FeatureStore> { createFeatureStore(this, it) }

    // Only this definition and ClientRepositoryImpl bind their definition to a
    // second type. Here that type is ModelMarker, and it is kept alongside ContractorSource.
    module.single<ContractorSource> { createContractorSource(this, it) } bind ModelMarker::class

    module.single<CacheSource> { createCacheSource(this, it) }

    module.factory<CacheLoader> { createCacheLoader(this, it) }

    module.single<OrderStatusDataSource> { createOrderStatusDataSource(this, it) }

    module.single<MapSettings> { createMapSettings(this, it) }

    module.single<SkogJobRunner> { createSkogJobRunner(this, it) }

    module.single<MapFeatureDataSource> { createMapFeatureDataSource(this, it) }

    module.single<LockStatusChecker> { createLockStatusChecker(this, it) }

    module.factory<MapCoordinator> { createMapCoordinator(this, it) }

    module.single<CommonFileSource> { createCommonFileSource(this, it) }

    module.single<MapDisplay> { createMapDisplay(this, it) }

    module.factory<FileStorageDataSource> { createFileStorageDataSource(this, it) }

    module.factory<UserRepository> { createUserRepository(this, it) }

    module.factory<AffiliationService> { createAffiliationService(this, it) }

    module.factory<ZipDataSource> { createZipDataSource(this, it) }

    module.factory<DataProcessorAgreementDataSource> { createDataProcessorAgreementDataSource(this, it) }

    module.factory<SkogDataSourceConfig> { createSkogDataSourceConfig(this, it) }

    // Like ContractorSource, this definition is bound to a second type, here
    // ClientNameSource. The ClientRepository definition below depends on this registration being
    // present.
    module.single<ClientRepositoryImpl> { createClientRepositoryImpl(this, it) } bind ClientNameSource::class

    // ClientRepository is a separate Singleton-kind definition whose create function reads from
    // ClientRepositoryImpl. Removing ClientRepositoryImpl breaks both lookups.
    module.single<ClientRepository> { createClientRepository(this, it) }

    module.single<VsysIDConfig> { createVsysIDConfig(this, it) }

    module.single<VsysIdScopeStore> { createVsysIdScopeStore(this, it) }

    module.single<TokenFetcher> { createTokenFetcher(this, it) }

    module.single<VsysIDTokenStore> { createVsysIDTokenStore(this, it) }

    module.single<VsysIDLoginCoordinator> { createVsysIDLoginCoordinator(this, it) }

    module.single<VsysIDGoSessionSeeder> { createVsysIDGoSessionSeeder(this, it) }

    module.single<VsysIdSessionDataSource> { createVsysIdSessionDataSource(this, it) }

    module.single<VsysIdLegacyLoginRetirement> { createVsysIdLegacyLoginRetirement(this, it) }

    module.single<VsysIDContractorActivation> { createVsysIDContractorActivation(this, it) }

    module.single<VsysIdLoginNoticeSender> { createVsysIdLoginNoticeSender(this, it) }

    module.factory<ForestDataSource> { createForestDataSource(this, it) }

    module.single<SkogJobSource> { createSkogJobSource(this, it) }

    module.factory<ReportSourceImpl> { createReportSourceImpl(this, it) }

    module.factory<PermissionResolver> { createPermissionResolver(this, it) }

    module.factory<ImageSource> { createImageSource(this, it) }

    module.single<LocationStore> { createLocationStore(this, it) }

    module.factory<FormWidget> { createFormWidget(this, it) }

    module.factory<FormEngine> { createFormEngine(this, it) }

    module.factory<SkogdataBridge> { createSkogdataBridge(this, it) }

    module.factory<SkogdataReader> { createSkogdataReader(this, it) }

    module.factory<ForestDataCache> { createForestDataCache(this, it) }

    module.factory<WreckAndDowngradeService> { createWreckAndDowngradeService(this, it) }

    module.factory<LocationTracker> { createLocationTracker(this, it) }

    module.factory<JobRepository> { createJobRepository(this, it) }

    module.factory<RemainingTasksDataSource> { createRemainingTasksDataSource(this, it) }

    module.factory<ForestFireService> { createForestFireService(this, it) }

    module.factory<UploadDataSource> { createUploadDataSource(this, it) }

}
