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

/**
 * The module is built once, when this file's top-level state is initialised. It is built with
 * false as the flag, and registerModules supplies its contents.
 */
private val appModule: org.c.b.g.a = org.c.c.b_2.a(false) { registerModules(this) }

/**
 * This returns the same module object on every call, because appModule is a val set once.
 */
fun getModule(): org.c.b.g.a = appModule

/**
 * SkogDataSessionService is taken by both VsysIdScopeStore and VsysIdLegacyLoginRetirement. Any
 * dependency added here must not need either of those, or the login definitions form a cycle.
 */
private fun createSkogDataSessionService(scope: org.c.b.m.a, parameters: org.c.b.i.a): SkogDataSessionService =
    SkogDataSessionService(scope.a<LoggedInOrgUserQueries>(LoggedInOrgUserQueries::class, null, null), scope.a<GoServiceFacade>(GoServiceFacade::class, null, null), scope.a<SkogJobSource>(SkogJobSource::class, null, null), scope.a<EventFlow>(EventFlow::class, null, null), scope.a<CoroutineRunner>(CoroutineRunner::class, null, null), scope.a<VsysIDSessionStore>(VsysIDSessionStore::class, null, null), scope.a<VsysIdSessionDataSource>(VsysIdSessionDataSource::class, null, null), scope.a<VsysIdAuthRepository>(VsysIdAuthRepository::class, null, null), scope.a<LoginStateStore>(LoginStateStore::class, null, null))

private fun createMapProductionReportDataSource(scope: org.c.b.m.a, parameters: org.c.b.i.a): MapProductionReportDataSource =
    MapProductionReportDataSource(scope.a<ProductionReportDataSource>(ProductionReportDataSource::class, null, null))

private fun createForwardedLoadDataSource(scope: org.c.b.m.a, parameters: org.c.b.i.a): ForwardedLoadDataSource =
    ForwardedLoadDataSource(scope.a<LocationStore>(LocationStore::class, null, null), scope.a<VolumeService>(VolumeService::class, null, null), scope.a<ConfigStore>(ConfigStore::class, null, null), scope.a<CommonDataSource>(CommonDataSource::class, null, null), scope.a<EventFlow>(EventFlow::class, null, null), scope.a<CoroutineRunner>(CoroutineRunner::class, null, null))

/**
 * ForwardedStemLayerRefresher is registered with the Factory kind, while ForwardedLoadDataSource
 * and MapFeatureDataSource are registered with the Singleton kind.
 */
private fun createForwardedStemLayerRefresher(scope: org.c.b.m.a, parameters: org.c.b.i.a): ForwardedStemLayerRefresher =
    ForwardedStemLayerRefresher(scope.a<ForwardedLoadDataSource>(ForwardedLoadDataSource::class, null, null), scope.a<MapFeatureDataSource>(MapFeatureDataSource::class, null, null), scope.a<ArcGISEventChannel>(ArcGISEventChannel::class, null, null))

/**
 * FormEngineState has no dependencies and is registered with the Singleton kind.
 */
private fun createFormEngineState(scope: org.c.b.m.a, parameters: org.c.b.i.a): FormEngineState = FormEngineState()

private fun createMapStateRepository(scope: org.c.b.m.a, parameters: org.c.b.i.a): MapStateRepository =
    MapStateRepository(scope.a<AppConfig>(AppConfig::class, null, null), scope.a<CoroutineRunner>(CoroutineRunner::class, null, null))

/**
 * MapEventDataSource has no dependencies and is registered with the Singleton kind.
 */
private fun createMapEventDataSource(scope: org.c.b.m.a, parameters: org.c.b.i.a): MapEventDataSource = MapEventDataSource()

/**
 * JobFlowProvider has no dependencies and is registered with the Singleton kind.
 */
private fun createJobFlowProvider(scope: org.c.b.m.a, parameters: org.c.b.i.a): JobFlowProvider = JobFlowProvider()

private fun createMapLocationSmoothFilterDataSource(scope: org.c.b.m.a, parameters: org.c.b.i.a): MapLocationSmoothFilterDataSource =
    MapLocationSmoothFilterDataSource(scope.a<MapBridge>(MapBridge::class, null, null))

private fun createMapEventFlowSource(scope: org.c.b.m.a, parameters: org.c.b.i.a): MapEventFlowSource =
    MapEventFlowSource(scope.a<Logger>(Logger::class, null, null))

private fun createNotesRepository(scope: org.c.b.m.a, parameters: org.c.b.i.a): NotesRepository =
    NotesRepository(scope.a<NotesStore>(NotesStore::class, null, null), scope.a<EventFlow>(EventFlow::class, null, null))

/**
 * MapTool is bound to GoMapTool and registered with the Factory kind. This function builds a new
 * GoMapTool on each call.
 */
private fun createMapTool(scope: org.c.b.m.a, parameters: org.c.b.i.a): MapTool =
    GoMapTool(scope.a<GoDataSource>(GoDataSource::class, null, null))

/**
 * FeatureSettings is constructed inline rather than looked up. No other definition can supply or
 * replace it, and each FeatureStore this function builds gets its own.
 */
private fun createFeatureStore(scope: org.c.b.m.a, parameters: org.c.b.i.a): FeatureStore =
    FeatureStore(FeatureSettings(), scope.a<AdminSettingsApi>(AdminSettingsApi::class, null, null))

private fun createContractorSource(scope: org.c.b.m.a, parameters: org.c.b.i.a): ContractorSource =
    ContractorSource(scope.a<FileStore>(FileStore::class, null, null), scope.a<AppVersion>(AppVersion::class, null, null), scope.a<FormStorage>(FormStorage::class, null, null), scope.a<CoroutineRunner>(CoroutineRunner::class, null, null), scope.a<RemoveCredentialsUseCase>(RemoveCredentialsUseCase::class, null, null))

private fun createCacheSource(scope: org.c.b.m.a, parameters: org.c.b.i.a): CacheSource =
    CacheSource(scope.a<EnabledSkogFeaturesService>(EnabledSkogFeaturesService::class, null, null))

private fun createCacheLoader(scope: org.c.b.m.a, parameters: org.c.b.i.a): CacheLoader =
    CacheLoader(scope.a<OrgConfigDataSource>(OrgConfigDataSource::class, null, null))

private fun createOrderStatusDataSource(scope: org.c.b.m.a, parameters: org.c.b.i.a): OrderStatusDataSource =
    OrderStatusDataSource(scope.a<ServiceOrderDataSource>(ServiceOrderDataSource::class, null, null))

private fun createMapSettings(scope: org.c.b.m.a, parameters: org.c.b.i.a): MapSettings =
    MapSettings(scope.a<AppInfo>(AppInfo::class, null, null))

private fun createSkogJobRunner(scope: org.c.b.m.a, parameters: org.c.b.i.a): SkogJobRunner =
    SkogJobRunner(scope.a<WorkOrderService>(WorkOrderService::class, null, null), scope.a<JobFileLocationService>(JobFileLocationService::class, null, null), scope.a<AppConfig>(AppConfig::class, null, null), scope.a<EventFlow>(EventFlow::class, null, null))

/**
 * MapFeatureDataSource needs FormEngineConfig and AppInfo. Neither is registered in this file, so
 * both must come from another module loaded with this one.
 */
private fun createMapFeatureDataSource(scope: org.c.b.m.a, parameters: org.c.b.i.a): MapFeatureDataSource =
    MapFeatureDataSource(scope.a<MapBridge>(MapBridge::class, null, null), scope.a<GoDataSource>(GoDataSource::class, null, null), scope.a<FormEngineConfig>(FormEngineConfig::class, null, null), scope.a<AppInfo>(AppInfo::class, null, null), scope.a<CoroutineRunner>(CoroutineRunner::class, null, null))

/**
 * LockStatusChecker combines CacheSource and OrderStatusDataSource. Both are registered with the
 * Singleton kind, as is this checker.
 */
private fun createLockStatusChecker(scope: org.c.b.m.a, parameters: org.c.b.i.a): LockStatusChecker =
    LockStatusChecker(scope.a<CacheSource>(CacheSource::class, null, null), scope.a<OrderStatusDataSource>(OrderStatusDataSource::class, null, null))

private fun createMapCoordinator(scope: org.c.b.m.a, parameters: org.c.b.i.a): MapCoordinator =
    MapCoordinator(scope.a<MapBridge>(MapBridge::class, null, null))

/**
 * SettingsStore reaches CommonFileSource only through AppPreferenceLambda, which is given null as
 * its second argument.
 */
private fun createCommonFileSource(scope: org.c.b.m.a, parameters: org.c.b.i.a): CommonFileSource =
    CommonFileSource(AppPreferenceLambda(scope.a<SettingsStore>(SettingsStore::class, null, null), null))

private fun createMapDisplay(scope: org.c.b.m.a, parameters: org.c.b.i.a): MapDisplay =
    MapDisplay(scope.a<MapBridge>(MapBridge::class, null, null), scope.a<EventFlow>(EventFlow::class, null, null), scope.a<CoroutineRunner>(CoroutineRunner::class, null, null), scope.a<ResourceProvider>(ResourceProvider::class, null, null))

private fun createFileStorageDataSource(scope: org.c.b.m.a, parameters: org.c.b.i.a): FileStorageDataSource =
    FileStorageDataSource(scope.a<AppInfo>(AppInfo::class, null, null), scope.a<JobFileLocationService>(JobFileLocationService::class, null, null))

private fun createUserRepository(scope: org.c.b.m.a, parameters: org.c.b.i.a): UserRepository =
    UserRepository(scope.a<LoggedInOrgUserQueries>(LoggedInOrgUserQueries::class, null, null))

private fun createAffiliationService(scope: org.c.b.m.a, parameters: org.c.b.i.a): AffiliationService =
    AffiliationService(scope.a<ContractorOrderRepository>(ContractorOrderRepository::class, null, null))

private fun createZipDataSource(scope: org.c.b.m.a, parameters: org.c.b.i.a): ZipDataSource =
    ZipDataSource(scope.a<AppInfo>(AppInfo::class, null, null))

private fun createDataProcessorAgreementDataSource(scope: org.c.b.m.a, parameters: org.c.b.i.a): DataProcessorAgreementDataSource =
    DataProcessorAgreementDataSource(scope.a<SettingsService>(SettingsService::class, null, null))

private fun createSkogDataSourceConfig(scope: org.c.b.m.a, parameters: org.c.b.i.a): SkogDataSourceConfig =
    SkogDataSourceConfig(scope.a<GoServiceFacade>(GoServiceFacade::class, null, null))

private fun createClientRepositoryImpl(scope: org.c.b.m.a, parameters: org.c.b.i.a): ClientRepositoryImpl =
    ClientRepositoryImpl(scope.a<OrganizationClientsService>(OrganizationClientsService::class, null, null), scope.a<CoroutineRunner>(CoroutineRunner::class, null, null))

/**
 * This function constructs nothing itself. It is the only lookup in this file whose class
 * argument, ClientRepositoryImpl, differs from the requested type, ClientRepository.
 * ClientRepository therefore depends on the ClientRepositoryImpl definition, and that definition
 * must stay registered for this one to resolve.
 */
private fun createClientRepository(scope: org.c.b.m.a, parameters: org.c.b.i.a): ClientRepository =
    scope.a<ClientRepository>(ClientRepositoryImpl::class, null, null)

/**
 * The redirect URI depends on AppContext.isProduction(). A production context gets the first
 * callback; any other context gets the stage callback. Both VsysIDLoginCoordinator and
 * VsysIDGoSessionSeeder take their VsysIDConfig from this definition, so a change here reaches
 * both login paths.
 */
private fun createVsysIDConfig(scope: org.c.b.m.a, parameters: org.c.b.i.a): VsysIDConfig =
    VsysIDConfig.forRedirectUri(if (scope.a<AppContext>(AppContext::class, null, null).isProduction()) "https://apps.vendor.example/vsysid/callback" else "https://apps.vendor.example/stage/vsysid/callback")

/**
 * VsysIdScopeStore is bound to VsysIdSyncer. It is built from SkogDataSessionService and
 * VsysIdLoginNoticeSender. The notice sender in turn needs VsysIdLegacyLoginRetirement and
 * VsysIDContractorActivation, and none of these take VsysIdScopeStore. Giving any of them a
 * VsysIdScopeStore dependency would form a cycle through this definition.
 */
private fun createVsysIdScopeStore(scope: org.c.b.m.a, parameters: org.c.b.i.a): VsysIdScopeStore =
    VsysIdSyncer(scope.a<SkogDataSessionService>(SkogDataSessionService::class, null, null), scope.a<VsysIdLoginNoticeSender>(VsysIdLoginNoticeSender::class, null, null))

/**
 * TokenFetcher is bound to GoUserIdProvider, built from FileStore. VsysIDLoginCoordinator and
 * VsysIDContractorActivation both take TokenFetcher, so replacing this binding affects login and
 * contractor activation together.
 */
private fun createTokenFetcher(scope: org.c.b.m.a, parameters: org.c.b.i.a): TokenFetcher =
    GoUserIdProvider(scope.a<FileStore>(FileStore::class, null, null))

/**
 * DeviceLoginClient and VsysIDConfig are looked up only when supportsDeviceLogin() returns true.
 * Otherwise VsysIDLoginStub is returned with no further lookups, so a platform without device
 * login needs no DeviceLoginClient definition. The platform check happens each time this function
 * runs, not at registration.
 */
private fun createVsysIDTokenStore(scope: org.c.b.m.a, parameters: org.c.b.i.a): VsysIDTokenStore =
    if (scope.a<VsysIdPlatform>(VsysIdPlatform::class, null, null).supportsDeviceLogin()) BridgeVsysIDDeviceLogin(scope.a<DeviceLoginClient>(DeviceLoginClient::class, null, null), scope.a<VsysIDConfig>(VsysIDConfig::class, null, null)) else VsysIDLoginStub

/**
 * tokenStore is passed by name. Reordering that constructor parameter cannot misbind it, but the
 * six positional arguments before it must keep their order.
 */
private fun createVsysIDLoginCoordinator(scope: org.c.b.m.a, parameters: org.c.b.i.a): VsysIDLoginCoordinator =
    VsysIDLoginCoordinator(scope.a<VsysIDClient>(VsysIDClient::class, null, null), scope.a<VsysIDSessionStore>(VsysIDSessionStore::class, null, null), scope.a<VsysIDConfig>(VsysIDConfig::class, null, null), scope.a<LoginStateStore>(LoginStateStore::class, null, null), scope.a<VsysIdScopeStore>(VsysIdScopeStore::class, null, null), scope.a<TokenFetcher>(TokenFetcher::class, null, null), tokenStore = scope.a<VsysIDTokenStore>(VsysIDTokenStore::class, null, null))

/**
 * The seeder takes VsysIDHandleHolder, which is not registered in this file.
 */
private fun createVsysIDGoSessionSeeder(scope: org.c.b.m.a, parameters: org.c.b.i.a): VsysIDGoSessionSeeder =
    VsysIDGoSessionSeeder(scope.a<VsysIDClient>(VsysIDClient::class, null, null), scope.a<VsysIDSessionStore>(VsysIDSessionStore::class, null, null), scope.a<VsysIDConfig>(VsysIDConfig::class, null, null), scope.a<EventFlow>(EventFlow::class, null, null), scope.a<CoroutineRunner>(CoroutineRunner::class, null, null), scope.a<VsysIDHandleHolder>(VsysIDHandleHolder::class, null, null))

private fun createVsysIdSessionDataSource(scope: org.c.b.m.a, parameters: org.c.b.i.a): VsysIdSessionDataSource =
    VsysIdSessionDataSource(scope.a<VsysIDSessionStore>(VsysIDSessionStore::class, null, null), scope.a<VsysIDClient>(VsysIDClient::class, null, null))

/**
 * The retirement step reads UserRepository, which is registered with the Factory kind. Each call
 * to this function resolves a UserRepository from that definition.
 */
private fun createVsysIdLegacyLoginRetirement(scope: org.c.b.m.a, parameters: org.c.b.i.a): VsysIdLegacyLoginRetirement =
    VsysIdLegacyLoginRetirement(scope.a<VsysIdSessionDataSource>(VsysIdSessionDataSource::class, null, null), scope.a<VsysIDContractorActivation>(VsysIDContractorActivation::class, null, null), scope.a<UserRepository>(UserRepository::class, null, null), scope.a<SkogDataSessionService>(SkogDataSessionService::class, null, null), scope.a<VsysIDClient>(VsysIDClient::class, null, null))

/**
 * VsysIDContractorActivation is taken by both VsysIdLegacyLoginRetirement and
 * VsysIdLoginNoticeSender. The notice sender also takes the retirement step, so it sees this
 * activation directly and through the retirement step as well.
 */
private fun createVsysIDContractorActivation(scope: org.c.b.m.a, parameters: org.c.b.i.a): VsysIDContractorActivation =
    VsysIDContractorActivation(scope.a<VsysIDClient>(VsysIDClient::class, null, null), scope.a<VsysIdSessionDataSource>(VsysIdSessionDataSource::class, null, null), scope.a<TokenFetcher>(TokenFetcher::class, null, null))

/**
 * platformId() is called once, while the sender is built. The sender receives that value rather
 * than the VsysIdPlatform, so a later change on the platform is not seen by this instance.
 */
private fun createVsysIdLoginNoticeSender(scope: org.c.b.m.a, parameters: org.c.b.i.a): VsysIdLoginNoticeSender {
    // ClientRepository is resolved before the other arguments and handed over only through
    // ClientRepositoryLambda, with null as its second argument. The sender never takes
    // ClientRepository directly.
    val clientRepository = scope.a<ClientRepository>(ClientRepository::class, null, null)
    return VsysIdLoginNoticeSender(scope.a<VsysIdSessionDataSource>(VsysIdSessionDataSource::class, null, null), scope.a<VsysIdLegacyLoginRetirement>(VsysIdLegacyLoginRetirement::class, null, null), scope.a<VsysIDContractorActivation>(VsysIDContractorActivation::class, null, null), scope.a<EventChannel>(EventChannel::class, null, null), scope.a<VsysIdPlatform>(VsysIdPlatform::class, null, null).platformId(), ClientRepositoryLambda(clientRepository, null))
}

private fun createForestDataSource(scope: org.c.b.m.a, parameters: org.c.b.i.a): ForestDataSource =
    ForestDataSource(scope.a<CommonDataSource>(CommonDataSource::class, null, null))

/**
 * SkogJobSource is registered with the Singleton kind but takes FileStorageDataSource and
 * AffiliationService, which are registered with the Factory kind. SkogDataSessionService and
 * RemainingTasksDataSource both take SkogJobSource.
 */
private fun createSkogJobSource(scope: org.c.b.m.a, parameters: org.c.b.i.a): SkogJobSource =
    SkogJobSource(scope.a<AppConfig>(AppConfig::class, null, null), scope.a<AppSession>(AppSession::class, null, null), scope.a<FileStorageDataSource>(FileStorageDataSource::class, null, null), scope.a<GoServiceFacade>(GoServiceFacade::class, null, null), scope.a<AffiliationService>(AffiliationService::class, null, null), scope.a<ReportVolume>(ReportVolume::class, null, null), scope.a<CoroutineRunner>(CoroutineRunner::class, null, null))

private fun createReportSourceImpl(scope: org.c.b.m.a, parameters: org.c.b.i.a): ReportSourceImpl =
    ReportSourceImpl(scope.a<AppSession>(AppSession::class, null, null))

private fun createPermissionResolver(scope: org.c.b.m.a, parameters: org.c.b.i.a): PermissionResolver =
    PermissionResolver(scope.a<FormRuleSet>(FormRuleSet::class, null, null))

/**
 * ImageSource takes ApiClientFactory, AppConfigLoader and AppInfo, none of which are registered
 * here, so another loaded module must supply them.
 */
private fun createImageSource(scope: org.c.b.m.a, parameters: org.c.b.i.a): ImageSource =
    ImageSource(scope.a<ApiClientFactory>(ApiClientFactory::class, null, null), scope.a<AppConfigLoader>(AppConfigLoader::class, null, null), scope.a<AppInfo>(AppInfo::class, null, null))

private fun createLocationStore(scope: org.c.b.m.a, parameters: org.c.b.i.a): LocationStore =
    LocationStore(scope.a<CoroutineRunner>(CoroutineRunner::class, null, null), scope.a<PbReportService>(PbReportService::class, null, null), scope.a<EventFlow>(EventFlow::class, null, null), scope.a<CommonDataSource>(CommonDataSource::class, null, null))

private fun createFormWidget(scope: org.c.b.m.a, parameters: org.c.b.i.a): FormWidget =
    FormWidget(scope.a<FormWidgetConfig>(FormWidgetConfig::class, null, null))

/**
 * FormEngine is bound to FormEngineImpl and registered with the Factory kind. The
 * MapStateRepository it takes is registered with the Singleton kind. FormEngineImpl takes no
 * FormEngineState, even though that type is registered in this file.
 */
private fun createFormEngine(scope: org.c.b.m.a, parameters: org.c.b.i.a): FormEngine =
    FormEngineImpl(scope.a<FormDefinition>(FormDefinition::class, null, null), scope.a<EventChannel>(EventChannel::class, null, null), scope.a<AppInfo>(AppInfo::class, null, null), scope.a<MapStateRepository>(MapStateRepository::class, null, null))

private fun createSkogdataBridge(scope: org.c.b.m.a, parameters: org.c.b.i.a): SkogdataBridge =
    SkogdataBridge(scope.a<GoRepository>(GoRepository::class, null, null))

private fun createSkogdataReader(scope: org.c.b.m.a, parameters: org.c.b.i.a): SkogdataReader =
    SkogdataReader(scope.a<GoRepository>(GoRepository::class, null, null))

private fun createForestDataCache(scope: org.c.b.m.a, parameters: org.c.b.i.a): ForestDataCache =
    ForestDataCache(scope.a<MeasuringTicketsDataSource>(MeasuringTicketsDataSource::class, null, null))

private fun createWreckAndDowngradeService(scope: org.c.b.m.a, parameters: org.c.b.i.a): WreckAndDowngradeService =
    WreckAndDowngradeService(scope.a<SkogdataExportSource>(SkogdataExportSource::class, null, null))

private fun createLocationTracker(scope: org.c.b.m.a, parameters: org.c.b.i.a): LocationTracker =
    LocationTracker(scope.a<PbReportService>(PbReportService::class, null, null))

private fun createJobRepository(scope: org.c.b.m.a, parameters: org.c.b.i.a): JobRepository =
    JobRepository(scope.a<FeltLoggGoDataSource>(FeltLoggGoDataSource::class, null, null), scope.a<ConfigStore>(ConfigStore::class, null, null))

/**
 * RemainingTasksDataSource shares FeltLoggGoDataSource and ConfigStore with JobRepository, and
 * additionally needs SkogJobSource.
 */
private fun createRemainingTasksDataSource(scope: org.c.b.m.a, parameters: org.c.b.i.a): RemainingTasksDataSource =
    RemainingTasksDataSource(scope.a<FeltLoggGoDataSource>(FeltLoggGoDataSource::class, null, null), scope.a<ConfigStore>(ConfigStore::class, null, null), scope.a<SkogJobSource>(SkogJobSource::class, null, null))

private fun createForestFireService(scope: org.c.b.m.a, parameters: org.c.b.i.a): ForestFireService =
    ForestFireService(scope.a<ForestFireDataSource>(ForestFireDataSource::class, null, null), scope.a<ConfigStore>(ConfigStore::class, null, null))

private fun createUploadDataSource(scope: org.c.b.m.a, parameters: org.c.b.i.a): UploadDataSource =
    UploadDataSource(scope.a<NetworkStatus>(NetworkStatus::class, null, null))

// Registers every definition on the module; singletons are also prepared for eager creation when the module asks for it.
private fun registerModules(module: org.c.b.g.a) {

    // This block shows the shape of every Singleton-kind registration in this function. The
    // definition is wrapped with org.c.b.e.g_2 and registered. Then, only when module.a() returns
    // true, it is registered once more inside the if-block. Factory-kind definitions never get
    // that if-block. Switching a definition between the two kinds means changing the wrapper, the
    // c_2 value and the if-block together.
    val skogDataSessionServiceFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), SkogDataSessionService::class, null, ::createSkogDataSessionService, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(skogDataSessionServiceFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(skogDataSessionServiceFactory)
    }
    org.c.b.b.d(module, skogDataSessionServiceFactory)

    // This block shows the shape of every Factory-kind registration. The definition is wrapped
    // with org.c.b.e.a and registered without the conditional step used for Singleton kinds.
    val mapProductionReportDataSourceFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), MapProductionReportDataSource::class, null, ::createMapProductionReportDataSource, org.c.b.b.c_2.Factory, emptyList()))
    module.a(mapProductionReportDataSourceFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, mapProductionReportDataSourceFactory)

    val forwardedLoadDataSourceFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), ForwardedLoadDataSource::class, null, ::createForwardedLoadDataSource, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(forwardedLoadDataSourceFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(forwardedLoadDataSourceFactory)
    }
    org.c.b.b.d(module, forwardedLoadDataSourceFactory)

    val forwardedStemLayerRefresherFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), ForwardedStemLayerRefresher::class, null, ::createForwardedStemLayerRefresher, org.c.b.b.c_2.Factory, emptyList()))
    module.a(forwardedStemLayerRefresherFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, forwardedStemLayerRefresherFactory)

    val formEngineStateFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), FormEngineState::class, null, ::createFormEngineState, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(formEngineStateFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(formEngineStateFactory)
    }
    org.c.b.b.d(module, formEngineStateFactory)

    val mapStateRepositoryFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), MapStateRepository::class, null, ::createMapStateRepository, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(mapStateRepositoryFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(mapStateRepositoryFactory)
    }
    org.c.b.b.d(module, mapStateRepositoryFactory)

    val mapEventDataSourceFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), MapEventDataSource::class, null, ::createMapEventDataSource, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(mapEventDataSourceFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(mapEventDataSourceFactory)
    }
    org.c.b.b.d(module, mapEventDataSourceFactory)

    val jobFlowProviderFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), JobFlowProvider::class, null, ::createJobFlowProvider, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(jobFlowProviderFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(jobFlowProviderFactory)
    }
    org.c.b.b.d(module, jobFlowProviderFactory)

    val mapLocationSmoothFilterDataSourceFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), MapLocationSmoothFilterDataSource::class, null, ::createMapLocationSmoothFilterDataSource, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(mapLocationSmoothFilterDataSourceFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(mapLocationSmoothFilterDataSourceFactory)
    }
    org.c.b.b.d(module, mapLocationSmoothFilterDataSourceFactory)

    val mapEventFlowSourceFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), MapEventFlowSource::class, null, ::createMapEventFlowSource, org.c.b.b.c_2.Factory, emptyList()))
    module.a(mapEventFlowSourceFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, mapEventFlowSourceFactory)

    val notesRepositoryFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), NotesRepository::class, null, ::createNotesRepository, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(notesRepositoryFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(notesRepositoryFactory)
    }
    org.c.b.b.d(module, notesRepositoryFactory)

    val mapToolFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), MapTool::class, null, ::createMapTool, org.c.b.b.c_2.Factory, emptyList()))
    module.a(mapToolFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, mapToolFactory)

    val featureStoreFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), FeatureStore::class, null, ::createFeatureStore, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(featureStoreFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(featureStoreFactory)
    }
    org.c.b.b.d(module, featureStoreFactory)

    val contractorSourceFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), ContractorSource::class, null, ::createContractorSource, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(contractorSourceFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(contractorSourceFactory)
    }
    // Only this definition and ClientRepositoryImpl pass their result through org.c.c.a.a with a
    // second type. Here that type is ModelMarker, and it is kept alongside ContractorSource.
    org.c.c.a.a(org.c.b.b.d(module, contractorSourceFactory), ModelMarker::class)

    val cacheSourceFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), CacheSource::class, null, ::createCacheSource, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(cacheSourceFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(cacheSourceFactory)
    }
    org.c.b.b.d(module, cacheSourceFactory)

    val cacheLoaderFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), CacheLoader::class, null, ::createCacheLoader, org.c.b.b.c_2.Factory, emptyList()))
    module.a(cacheLoaderFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, cacheLoaderFactory)

    val orderStatusDataSourceFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), OrderStatusDataSource::class, null, ::createOrderStatusDataSource, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(orderStatusDataSourceFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(orderStatusDataSourceFactory)
    }
    org.c.b.b.d(module, orderStatusDataSourceFactory)

    val mapSettingsFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), MapSettings::class, null, ::createMapSettings, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(mapSettingsFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(mapSettingsFactory)
    }
    org.c.b.b.d(module, mapSettingsFactory)

    val skogJobRunnerFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), SkogJobRunner::class, null, ::createSkogJobRunner, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(skogJobRunnerFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(skogJobRunnerFactory)
    }
    org.c.b.b.d(module, skogJobRunnerFactory)

    val mapFeatureDataSourceFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), MapFeatureDataSource::class, null, ::createMapFeatureDataSource, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(mapFeatureDataSourceFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(mapFeatureDataSourceFactory)
    }
    org.c.b.b.d(module, mapFeatureDataSourceFactory)

    val lockStatusCheckerFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), LockStatusChecker::class, null, ::createLockStatusChecker, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(lockStatusCheckerFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(lockStatusCheckerFactory)
    }
    org.c.b.b.d(module, lockStatusCheckerFactory)

    val mapCoordinatorFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), MapCoordinator::class, null, ::createMapCoordinator, org.c.b.b.c_2.Factory, emptyList()))
    module.a(mapCoordinatorFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, mapCoordinatorFactory)

    val commonFileSourceFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), CommonFileSource::class, null, ::createCommonFileSource, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(commonFileSourceFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(commonFileSourceFactory)
    }
    org.c.b.b.d(module, commonFileSourceFactory)

    val mapDisplayFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), MapDisplay::class, null, ::createMapDisplay, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(mapDisplayFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(mapDisplayFactory)
    }
    org.c.b.b.d(module, mapDisplayFactory)

    val fileStorageDataSourceFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), FileStorageDataSource::class, null, ::createFileStorageDataSource, org.c.b.b.c_2.Factory, emptyList()))
    module.a(fileStorageDataSourceFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, fileStorageDataSourceFactory)

    val userRepositoryFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), UserRepository::class, null, ::createUserRepository, org.c.b.b.c_2.Factory, emptyList()))
    module.a(userRepositoryFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, userRepositoryFactory)

    val affiliationServiceFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), AffiliationService::class, null, ::createAffiliationService, org.c.b.b.c_2.Factory, emptyList()))
    module.a(affiliationServiceFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, affiliationServiceFactory)

    val zipDataSourceFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), ZipDataSource::class, null, ::createZipDataSource, org.c.b.b.c_2.Factory, emptyList()))
    module.a(zipDataSourceFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, zipDataSourceFactory)

    val dataProcessorAgreementDataSourceFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), DataProcessorAgreementDataSource::class, null, ::createDataProcessorAgreementDataSource, org.c.b.b.c_2.Factory, emptyList()))
    module.a(dataProcessorAgreementDataSourceFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, dataProcessorAgreementDataSourceFactory)

    val skogDataSourceConfigFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), SkogDataSourceConfig::class, null, ::createSkogDataSourceConfig, org.c.b.b.c_2.Factory, emptyList()))
    module.a(skogDataSourceConfigFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, skogDataSourceConfigFactory)

    val clientRepositoryImplFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), ClientRepositoryImpl::class, null, ::createClientRepositoryImpl, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(clientRepositoryImplFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(clientRepositoryImplFactory)
    }
    // Like ContractorSource, this definition is passed through org.c.c.a.a, here with
    // ClientNameSource. The ClientRepository definition below depends on this registration being
    // present.
    org.c.c.a.a(org.c.b.b.d(module, clientRepositoryImplFactory), ClientNameSource::class)

    // ClientRepository is a separate Singleton-kind definition whose create function reads from
    // ClientRepositoryImpl. Removing ClientRepositoryImpl breaks both lookups.
    val clientRepositoryFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), ClientRepository::class, null, ::createClientRepository, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(clientRepositoryFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(clientRepositoryFactory)
    }
    org.c.b.b.d(module, clientRepositoryFactory)

    val vsysIDConfigFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), VsysIDConfig::class, null, ::createVsysIDConfig, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(vsysIDConfigFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(vsysIDConfigFactory)
    }
    org.c.b.b.d(module, vsysIDConfigFactory)

    val vsysIdScopeStoreFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), VsysIdScopeStore::class, null, ::createVsysIdScopeStore, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(vsysIdScopeStoreFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(vsysIdScopeStoreFactory)
    }
    org.c.b.b.d(module, vsysIdScopeStoreFactory)

    val tokenFetcherFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), TokenFetcher::class, null, ::createTokenFetcher, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(tokenFetcherFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(tokenFetcherFactory)
    }
    org.c.b.b.d(module, tokenFetcherFactory)

    val vsysIDTokenStoreFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), VsysIDTokenStore::class, null, ::createVsysIDTokenStore, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(vsysIDTokenStoreFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(vsysIDTokenStoreFactory)
    }
    org.c.b.b.d(module, vsysIDTokenStoreFactory)

    val vsysIDLoginCoordinatorFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), VsysIDLoginCoordinator::class, null, ::createVsysIDLoginCoordinator, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(vsysIDLoginCoordinatorFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(vsysIDLoginCoordinatorFactory)
    }
    org.c.b.b.d(module, vsysIDLoginCoordinatorFactory)

    val vsysIDGoSessionSeederFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), VsysIDGoSessionSeeder::class, null, ::createVsysIDGoSessionSeeder, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(vsysIDGoSessionSeederFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(vsysIDGoSessionSeederFactory)
    }
    org.c.b.b.d(module, vsysIDGoSessionSeederFactory)

    val vsysIdSessionDataSourceFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), VsysIdSessionDataSource::class, null, ::createVsysIdSessionDataSource, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(vsysIdSessionDataSourceFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(vsysIdSessionDataSourceFactory)
    }
    org.c.b.b.d(module, vsysIdSessionDataSourceFactory)

    val vsysIdLegacyLoginRetirementFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), VsysIdLegacyLoginRetirement::class, null, ::createVsysIdLegacyLoginRetirement, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(vsysIdLegacyLoginRetirementFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(vsysIdLegacyLoginRetirementFactory)
    }
    org.c.b.b.d(module, vsysIdLegacyLoginRetirementFactory)

    val vsysIDContractorActivationFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), VsysIDContractorActivation::class, null, ::createVsysIDContractorActivation, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(vsysIDContractorActivationFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(vsysIDContractorActivationFactory)
    }
    org.c.b.b.d(module, vsysIDContractorActivationFactory)

    val vsysIdLoginNoticeSenderFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), VsysIdLoginNoticeSender::class, null, ::createVsysIdLoginNoticeSender, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(vsysIdLoginNoticeSenderFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(vsysIdLoginNoticeSenderFactory)
    }
    org.c.b.b.d(module, vsysIdLoginNoticeSenderFactory)

    val forestDataSourceFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), ForestDataSource::class, null, ::createForestDataSource, org.c.b.b.c_2.Factory, emptyList()))
    module.a(forestDataSourceFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, forestDataSourceFactory)

    val skogJobSourceFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), SkogJobSource::class, null, ::createSkogJobSource, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(skogJobSourceFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(skogJobSourceFactory)
    }
    org.c.b.b.d(module, skogJobSourceFactory)

    val reportSourceImplFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), ReportSourceImpl::class, null, ::createReportSourceImpl, org.c.b.b.c_2.Factory, emptyList()))
    module.a(reportSourceImplFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, reportSourceImplFactory)

    val permissionResolverFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), PermissionResolver::class, null, ::createPermissionResolver, org.c.b.b.c_2.Factory, emptyList()))
    module.a(permissionResolverFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, permissionResolverFactory)

    val imageSourceFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), ImageSource::class, null, ::createImageSource, org.c.b.b.c_2.Factory, emptyList()))
    module.a(imageSourceFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, imageSourceFactory)

    val locationStoreFactory = org.c.b.e.g_2(org.c.b.b.a(org.c.b.k.d.b(), LocationStore::class, null, ::createLocationStore, org.c.b.b.c_2.Singleton, emptyList()))
    module.a(locationStoreFactory as org.c.b.e.b_2)
    if (module.a()) {
        module.a(locationStoreFactory)
    }
    org.c.b.b.d(module, locationStoreFactory)

    val formWidgetFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), FormWidget::class, null, ::createFormWidget, org.c.b.b.c_2.Factory, emptyList()))
    module.a(formWidgetFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, formWidgetFactory)

    val formEngineFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), FormEngine::class, null, ::createFormEngine, org.c.b.b.c_2.Factory, emptyList()))
    module.a(formEngineFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, formEngineFactory)

    val skogdataBridgeFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), SkogdataBridge::class, null, ::createSkogdataBridge, org.c.b.b.c_2.Factory, emptyList()))
    module.a(skogdataBridgeFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, skogdataBridgeFactory)

    val skogdataReaderFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), SkogdataReader::class, null, ::createSkogdataReader, org.c.b.b.c_2.Factory, emptyList()))
    module.a(skogdataReaderFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, skogdataReaderFactory)

    val forestDataCacheFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), ForestDataCache::class, null, ::createForestDataCache, org.c.b.b.c_2.Factory, emptyList()))
    module.a(forestDataCacheFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, forestDataCacheFactory)

    val wreckAndDowngradeServiceFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), WreckAndDowngradeService::class, null, ::createWreckAndDowngradeService, org.c.b.b.c_2.Factory, emptyList()))
    module.a(wreckAndDowngradeServiceFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, wreckAndDowngradeServiceFactory)

    val locationTrackerFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), LocationTracker::class, null, ::createLocationTracker, org.c.b.b.c_2.Factory, emptyList()))
    module.a(locationTrackerFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, locationTrackerFactory)

    val jobRepositoryFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), JobRepository::class, null, ::createJobRepository, org.c.b.b.c_2.Factory, emptyList()))
    module.a(jobRepositoryFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, jobRepositoryFactory)

    val remainingTasksDataSourceFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), RemainingTasksDataSource::class, null, ::createRemainingTasksDataSource, org.c.b.b.c_2.Factory, emptyList()))
    module.a(remainingTasksDataSourceFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, remainingTasksDataSourceFactory)

    val forestFireServiceFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), ForestFireService::class, null, ::createForestFireService, org.c.b.b.c_2.Factory, emptyList()))
    module.a(forestFireServiceFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, forestFireServiceFactory)

    val uploadDataSourceFactory = org.c.b.e.a(org.c.b.b.a(org.c.b.k.d.b(), UploadDataSource::class, null, ::createUploadDataSource, org.c.b.b.c_2.Factory, emptyList()))
    module.a(uploadDataSourceFactory as org.c.b.e.b_2)
    org.c.b.b.d(module, uploadDataSourceFactory)

}
