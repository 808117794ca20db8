/*
 * Builds one Koin module that wires the app's data sources, map helpers, job sources and VsysID
 * login classes to their constructors. Each type has a private create function that pulls every
 * constructor argument from the resolving Scope. registerModules then registers each function
 * either as a single, kept for the container's lifetime, or as a factory, rebuilt on every get.
 * Arguments are looked up only when a definition is first resolved, so the order of registration
 * does not matter. Every type fetched here must still be defined in this module or in another
 * module loaded into the same container.
 */
package no.callelor.feltlogger.di

import no.callelor.common.model.app.AppInfo
import no.callelor.common.model.clients.ClientNameSource
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.marker.ModelMarker
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.formengine.FormEngineConfig
import no.callelor.feature.formengine.domain.contract.FormEngineContract as FormEngine
import no.callelor.feature.map.data.JobFlowProvider
import no.callelor.feature.map.data.MapEventDataSource
import no.callelor.feature.map.events.MapEventFlowSource
import no.callelor.feature.map.settings.MapSettings
import no.callelor.feltlogger.debuginfo.AppContext
import no.callelor.feltlogger.config.AppConfig
import no.callelor.feltlogger.config.LoggedInOrgUserQueries
import no.callelor.feltlogger.datasources.agreements.DataProcessorAgreementDataSource
import no.callelor.feltlogger.datasources.cache.CacheSource
import no.callelor.feltlogger.datasources.clients.ClientRepository
import no.callelor.feltlogger.datasources.clients.ClientRepositoryImpl
import no.callelor.feltlogger.datasources.contractor.ContractorSource
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.files.FileStorageDataSource
import no.callelor.feltlogger.datasources.files.JobFileLocationService
import no.callelor.feltlogger.datasources.files.ZipDataSource
import no.callelor.feltlogger.datasources.flow.ForwardedLoadDataSource
import no.callelor.feltlogger.datasources.flow.ForwardedStemLayerRefresher
import no.callelor.feltlogger.app.forms.engine.FormEngineImpl
import no.callelor.feltlogger.datasources.remote.ConfigStore
import no.callelor.feltlogger.datasources.remote.ContractorOrderRepository
import no.callelor.feltlogger.datasources.remote.EnabledSkogFeaturesService
import no.callelor.feltlogger.datasources.remote.FeltLoggGoDataSource
import no.callelor.feltlogger.datasources.remote.GoAdminSettingImpl
import no.callelor.feltlogger.datasources.remote.GoDataSource
import no.callelor.feltlogger.datasources.remote.GoServiceFacade
import no.callelor.feltlogger.datasources.remote.MapBridge
import no.callelor.feltlogger.datasources.remote.OrganizationClientsService
import no.callelor.feltlogger.datasources.remote.PbReportService
import no.callelor.feltlogger.datasources.remote.ProductionReportDataSource
import no.callelor.feltlogger.datasources.remote.ServiceOrderDataSource
import no.callelor.feltlogger.datasources.remote.SettingsService
import no.callelor.feltlogger.datasources.remote.SkogdataExportSource
import no.callelor.feltlogger.datasources.remote.VolumeService
import no.callelor.feltlogger.datasources.remote.VsysIdAuthRepository
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.skogdata.job.JobRepository
import no.callelor.feltlogger.datasources.location.LocationStore
import no.callelor.feltlogger.datasources.location.LocationTracker
import no.callelor.feltlogger.datasources.map.LockStatusChecker
import no.callelor.feltlogger.datasources.map.MapCoordinator
import no.callelor.feltlogger.datasources.map.MapFeatureDataSource
import no.callelor.feltlogger.datasources.map.MapLocationSmoothFilterDataSource
import no.callelor.feltlogger.datasources.map.MapProductionReportDataSource
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.datasources.map.tiles.MapDisplay
import no.callelor.feltlogger.datasources.remainingtasks.RemainingTasksDataSource
import no.callelor.feltlogger.datasources.skogdata.ForestDataSource
import no.callelor.feltlogger.datasources.skogdata.downgrade.WreckAndDowngradeService
import no.callelor.feltlogger.datasources.skogdata.job.OrderStatusDataSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.skogdata.logout.SkogDataSessionService
import no.callelor.feltlogger.datasources.skogdata.logout.UserRepository
import no.callelor.feltlogger.datasources.skogdata.affiliation.AffiliationService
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
import no.callelor.feltlogger.datasources.vsysid.platformId
import no.callelor.feltlogger.datasources.vsysid.supportsDeviceLogin
import no.callelor.feltlogger.app.forms.engine.FeatureBackend
import no.callelor.feltlogger.features.map.ui.menu.ArcGISEventChannel
import no.callelor.library.feature.common.datasource.CommonDataSource
import no.callelor.library.feature.common.datasource.CommonFileSource
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Created once when the file's top-level values are initialised. Passing false as createdAtStart
 * means no single here is built eagerly, and no definition below asks for eager creation on its
 * own. The lambda's receiver is the module being built, which registerModules fills.
 */
private val appModule: Module = module(false) { registerModules(this) }

/**
 * Returns the same Module instance on every call, so callers get one set of definitions rather
 * than a rebuilt one.
 */
fun getModule(): Module = appModule

/**
 * SkogDataSessionService is reached from both VsysIdScopeStore and VsysIdLegacyLoginRetirement. Any
 * dependency added here must not need either of those, or the login definitions form a cycle.
 */
private fun createSkogDataSessionService(scope: Scope, parameters: ParametersHolder): SkogDataSessionService =
    SkogDataSessionService(scope.get<LoggedInOrgUserQueries>(), scope.get<GoServiceFacade>(), scope.get<SkogJobSource>(), scope.get<EventFlow>(), scope.get<CoroutineRunner>(), scope.get<VsysIDSessionStore>(), scope.get<VsysIdSessionDataSource>(), scope.get<VsysIdAuthRepository>(), scope.get<LoginStateStore>())

/**
 * As a factory, each get yields a new wrapper. The ProductionReportDataSource inside comes from
 * its own definition elsewhere and is shared or not as that definition decides.
 */
private fun createMapProductionReportDataSource(scope: Scope, parameters: ParametersHolder): MapProductionReportDataSource =
    MapProductionReportDataSource(scope.get<ProductionReportDataSource>())

/**
 * The first, untyped get takes its type from the constructor's first parameter; the other five
 * name their type. As a single, all six collaborators are captured once for the container's
 * lifetime.
 */
private fun createForwardedLoadDataSource(scope: Scope, parameters: ParametersHolder): ForwardedLoadDataSource =
    ForwardedLoadDataSource(scope.get(), scope.get<VolumeService>(), scope.get<ConfigStore>(), scope.get<CommonDataSource>(), scope.get<EventFlow>(), scope.get<CoroutineRunner>())

/**
 * Each refresher is new, but ForwardedLoadDataSource and MapFeatureDataSource are singles in this
 * module, so every refresher works with the same two instances.
 */
private fun createForwardedStemLayerRefresher(scope: Scope, parameters: ParametersHolder): ForwardedStemLayerRefresher =
    ForwardedStemLayerRefresher(scope.get<ForwardedLoadDataSource>(), scope.get<MapFeatureDataSource>(), scope.get<ArcGISEventChannel>())

/**
 * As a single, the one repository built from AppConfig and CoroutineRunner is shared by every
 * consumer.
 */
private fun createMapStateRepository(scope: Scope, parameters: ParametersHolder): MapStateRepository =
    MapStateRepository(scope.get<AppConfig>(), scope.get<CoroutineRunner>())

/**
 * Needs nothing from the container; as a single, every consumer of MapEventDataSource sees one
 * instance.
 */
private fun createMapEventDataSource(scope: Scope, parameters: ParametersHolder): MapEventDataSource = MapEventDataSource()

/**
 * Same pattern as MapEventDataSource: no dependencies and one shared instance.
 */
private fun createJobFlowProvider(scope: Scope, parameters: ParametersHolder): JobFlowProvider = JobFlowProvider()

/**
 * MapBridge is fetched by type here, as it is for MapSettings, MapFeatureDataSource,
 * MapCoordinator and MapDisplay. They share one bridge only if its definition elsewhere is a
 * single.
 */
private fun createMapLocationSmoothFilterDataSource(scope: Scope, parameters: ParametersHolder): MapLocationSmoothFilterDataSource =
    MapLocationSmoothFilterDataSource(scope.get<MapBridge>())

/**
 * The sole argument's type is inferred from the constructor. As a factory, a new
 * MapEventFlowSource is made on every get.
 */
private fun createMapEventFlowSource(scope: Scope, parameters: ParametersHolder): MapEventFlowSource =
    MapEventFlowSource(scope.get())

/**
 * GoAdminSettingImpl is built inline from three inferred gets instead of being resolved, so no
 * other definition ever receives it. Since ContractorSource is a single, that instance is created
 * once, together with it. The five untyped gets each resolve whatever type sits at that
 * constructor position.
 */
private fun createContractorSource(scope: Scope, parameters: ParametersHolder): ContractorSource =
    ContractorSource(scope.get(), scope.get(), scope.get(), GoAdminSettingImpl(scope.get(), scope.get(), scope.get()), scope.get(), scope.get<CoroutineRunner>(), scope.get())

/**
 * As a single, LockStatusChecker receives this same instance.
 */
private fun createCacheSource(scope: Scope, parameters: ParametersHolder): CacheSource =
    CacheSource(scope.get<EnabledSkogFeaturesService>())

/**
 * As a single, this is also the instance LockStatusChecker receives.
 */
private fun createOrderStatusDataSource(scope: Scope, parameters: ParametersHolder): OrderStatusDataSource =
    OrderStatusDataSource(scope.get<ServiceOrderDataSource>())

/**
 * The second argument's type is inferred from the MapSettings constructor.
 */
private fun createMapSettings(scope: Scope, parameters: ParametersHolder): MapSettings =
    MapSettings(scope.get<MapBridge>(), scope.get())

/**
 * As a single, ForwardedStemLayerRefresher receives this instance too, so both work with one
 * MapFeatureDataSource.
 */
private fun createMapFeatureDataSource(scope: Scope, parameters: ParametersHolder): MapFeatureDataSource =
    MapFeatureDataSource(scope.get<MapBridge>(), scope.get<GoDataSource>(), scope.get<FormEngineConfig>(), scope.get<AppInfo>(), scope.get<CoroutineRunner>())

/**
 * Both inputs are singles here, so the checker reads the same cache and order-status sources as
 * any other consumer of them.
 */
private fun createLockStatusChecker(scope: Scope, parameters: ParametersHolder): LockStatusChecker =
    LockStatusChecker(scope.get<CacheSource>(), scope.get<OrderStatusDataSource>())

/**
 * As a factory, each caller gets its own coordinator around the resolved MapBridge.
 */
private fun createMapCoordinator(scope: Scope, parameters: ParametersHolder): MapCoordinator =
    MapCoordinator(scope.get<MapBridge>())

/**
 * The developer-mode setting reaches CommonFileSource only through AppPreferenceLambda, whose invoke
 * is the check it is given.
 */
private fun createCommonFileSource(scope: Scope, parameters: ParametersHolder): CommonFileSource =
    CommonFileSource(AppPreferenceLambda(scope.get())::invoke)

/**
 * Single built from four explicitly typed dependencies.
 */
private fun createMapDisplay(scope: Scope, parameters: ParametersHolder): MapDisplay =
    MapDisplay(scope.get<MapBridge>(), scope.get<EventFlow>(), scope.get<CoroutineRunner>(), scope.get<ResourceProvider>())

/**
 * Factory, rebuilt on each get from AppInfo and JobFileLocationService, both defined in other
 * modules.
 */
private fun createFileStorageDataSource(scope: Scope, parameters: ParametersHolder): FileStorageDataSource =
    FileStorageDataSource(scope.get<AppInfo>(), scope.get<JobFileLocationService>())

/**
 * As a factory, VsysIdLegacyLoginRetirement and any other caller each get a fresh UserRepository
 * over LoggedInOrgUserQueries.
 */
private fun createUserRepository(scope: Scope, parameters: ParametersHolder): UserRepository =
    UserRepository(scope.get<LoggedInOrgUserQueries>())

/**
 * Factory over ContractorOrderRepository.
 */
private fun createAffiliationService(scope: Scope, parameters: ParametersHolder): AffiliationService =
    AffiliationService(scope.get<ContractorOrderRepository>())

/**
 * Factory that needs only AppInfo.
 */
private fun createZipDataSource(scope: Scope, parameters: ParametersHolder): ZipDataSource =
    ZipDataSource(scope.get<AppInfo>())

/**
 * Factory over SettingsService.
 */
private fun createDataProcessorAgreementDataSource(scope: Scope, parameters: ParametersHolder): DataProcessorAgreementDataSource =
    DataProcessorAgreementDataSource(scope.get<SettingsService>())

/**
 * Single; the bind at registration also makes it answer requests for ClientNameSource.
 */
private fun createClientRepositoryImpl(scope: Scope, parameters: ParametersHolder): ClientRepositoryImpl =
    ClientRepositoryImpl(scope.get<OrganizationClientsService>(), scope.get<CoroutineRunner>())

/**
 * Returns the ClientRepositoryImpl single instead of building a new object. ClientRepository,
 * ClientRepositoryImpl and ClientNameSource therefore all resolve to one instance.
 */
private fun createClientRepository(scope: Scope, parameters: ParametersHolder): ClientRepository =
    scope.get<ClientRepositoryImpl>()

/**
 * Chooses the redirect address from AppContext: the production callback when isProduction is true,
 * otherwise the staging one. As a single, this choice is made once per container and is not
 * revisited if AppContext changes later.
 */
private fun createVsysIDConfig(scope: Scope, parameters: ParametersHolder): VsysIDConfig =
    VsysIDConfig.forRedirectUri(if (scope.get<AppContext>().isProduction()) "https://apps.vendor.example/vsysid/callback" else "https://apps.vendor.example/stage/vsysid/callback")

/**
 * On platforms that support device login, this builds the bridge-backed store and fetches
 * DeviceLoginClient only in that branch. Elsewhere it returns VsysIDLoginStub, so those platforms
 * need no DeviceLoginClient definition.
 */
private fun createVsysIDTokenStore(scope: Scope, parameters: ParametersHolder): VsysIDTokenStore =
    if (scope.get<VsysIdPlatform>().supportsDeviceLogin()) BridgeVsysIDDeviceLogin(scope.get<DeviceLoginClient>(), scope.get<VsysIDConfig>()) else VsysIDLoginStub

/**
 * The token store goes in through the named tokenStore argument and is whichever implementation
 * the VsysIDTokenStore definition chose.
 */
private fun createVsysIDLoginCoordinator(scope: Scope, parameters: ParametersHolder): VsysIDLoginCoordinator =
    VsysIDLoginCoordinator(scope.get<VsysIDClient>(), scope.get<VsysIDSessionStore>(), scope.get<VsysIDConfig>(), scope.get<LoginStateStore>(), scope.get<VsysIdScopeStore>(), scope.get<TokenFetcher>(), tokenStore = scope.get<VsysIDTokenStore>())

/**
 * Shares VsysIDClient, VsysIDSessionStore and VsysIDConfig with the login coordinator through the
 * container. The handle holder comes from another module.
 */
private fun createVsysIDGoSessionSeeder(scope: Scope, parameters: ParametersHolder): VsysIDGoSessionSeeder =
    VsysIDGoSessionSeeder(scope.get<VsysIDClient>(), scope.get<VsysIDSessionStore>(), scope.get<VsysIDConfig>(), scope.get<EventFlow>(), scope.get<CoroutineRunner>(), scope.get<VsysIDHandleHolder>())

/**
 * As a single, SkogDataSessionService, the legacy login retirement, contractor activation and the
 * notice sender all receive this instance.
 */
private fun createVsysIdSessionDataSource(scope: Scope, parameters: ParametersHolder): VsysIdSessionDataSource =
    VsysIdSessionDataSource(scope.get<VsysIDSessionStore>(), scope.get<VsysIDClient>())

/**
 * Resolving this builds SkogDataSessionService and UserRepository on demand. UserRepository is a
 * factory, so this single keeps its own copy.
 */
private fun createVsysIdLegacyLoginRetirement(scope: Scope, parameters: ParametersHolder): VsysIdLegacyLoginRetirement =
    VsysIdLegacyLoginRetirement(scope.get<VsysIdSessionDataSource>(), scope.get<VsysIDContractorActivation>(), scope.get<UserRepository>(), scope.get<SkogDataSessionService>(), scope.get<VsysIDClient>())

/**
 * TokenFetcher is also handed to VsysIDLoginCoordinator and is defined in another module.
 */
private fun createVsysIDContractorActivation(scope: Scope, parameters: ParametersHolder): VsysIDContractorActivation =
    VsysIDContractorActivation(scope.get<VsysIDClient>(), scope.get<VsysIdSessionDataSource>(), scope.get<TokenFetcher>())

/**
 * Builds the notice sender from five resolved collaborators plus a lookup from client id to client
 * name.
 */
private fun createVsysIdLoginNoticeSender(scope: Scope, parameters: ParametersHolder): VsysIdLoginNoticeSender {
    // ClientRepository is resolved before the other arguments and handed over only through
    // the contractor name lambda. The sender never takes
    // ClientRepository directly.
    val clientRepository = scope.get<ClientRepository>()
    // The trailing lambda returns the client's name, or null when getClientById finds no client.
    // Because the sender is a single, the captured repository is the one resolved here for the
    // container's lifetime.
    return VsysIdLoginNoticeSender(scope.get<VsysIdSessionDataSource>(), scope.get<VsysIdLegacyLoginRetirement>(), scope.get<VsysIDContractorActivation>(), scope.get<EventChannel>(), scope.get<VsysIdPlatform>().platformId()) { id -> clientRepository.getClientById(id)?.name }
}

/**
 * Factory; both arguments take their types from the ForestDataSource constructor.
 */
private fun createForestDataSource(scope: Scope, parameters: ParametersHolder): ForestDataSource =
    ForestDataSource(scope.get(), scope.get())

/**
 * SkogJobSource is registered with the Singleton kind and takes JobStore, AttachmentRepository and
 * GoServiceFacade, which other modules supply. SkogDataSessionService and
 * RemainingTasksDataSource both take SkogJobSource.
 */
private fun createSkogJobSource(scope: Scope, parameters: ParametersHolder): SkogJobSource =
    SkogJobSource(scope.get(), scope.get(), scope.get<GoServiceFacade>())

/**
 * Single over PbReportService and ConfigStore.
 */
private fun createLocationStore(scope: Scope, parameters: ParametersHolder): LocationStore =
    LocationStore(scope.get<PbReportService>(), scope.get<ConfigStore>())

/**
 * FormEngine is bound to FormEngineImpl and registered with the Factory kind. The
 * FeatureBackend it takes comes from another module.
 */
private fun createFormEngine(scope: Scope, parameters: ParametersHolder): FormEngine =
    FormEngineImpl(scope.get<FeatureBackend>())

/**
 * Factory over SkogdataExportSource.
 */
private fun createWreckAndDowngradeService(scope: Scope, parameters: ParametersHolder): WreckAndDowngradeService =
    WreckAndDowngradeService(scope.get<SkogdataExportSource>())

/**
 * Each tracker is new, but all of them share the single SkogJobSource.
 */
private fun createLocationTracker(scope: Scope, parameters: ParametersHolder): LocationTracker =
    LocationTracker(scope.get<PbReportService>(), scope.get<SkogJobSource>())

/**
 * Factory wrapper over the shared SkogJobSource.
 */
private fun createJobRepository(scope: Scope, parameters: ParametersHolder): JobRepository =
    JobRepository(scope.get<SkogJobSource>())

/**
 * RemainingTasksDataSource shares SkogJobSource with JobRepository, and
 * additionally needs FeltLoggGoDataSource and ConfigStore.
 */
private fun createRemainingTasksDataSource(scope: Scope, parameters: ParametersHolder): RemainingTasksDataSource =
    RemainingTasksDataSource(scope.get<FeltLoggGoDataSource>(), scope.get<ConfigStore>(), scope.get<SkogJobSource>())

// Registers every definition on the module; singletons are also prepared for eager creation when the module asks for it.
private fun registerModules(module: Module) {

    // Singleton-kind definitions are registered with single; built at start only when the module's
    // createdAtStart flag is true.
    module.single<SkogDataSessionService> { createSkogDataSessionService(this, it) }

    // Factory-kind definitions are registered with factory and are never built at start.
    module.factory<MapProductionReportDataSource> { createMapProductionReportDataSource(this, it) }

    // Registration order sets no dependency order. SkogDataSessionService above needs
    // SkogJobSource, registered near the end, yet it still resolves because arguments are fetched
    // only when a definition is first requested.
    module.single<ForwardedLoadDataSource> { createForwardedLoadDataSource(this, it) }

    // A factory around two singles: each refresher is new, its dependencies are not.
    module.factory<ForwardedStemLayerRefresher> { createForwardedStemLayerRefresher(this, it) }

    // Single, so every consumer of MapStateRepository shares one instance.
    module.single<MapStateRepository> { createMapStateRepository(this, it) }

    module.single<MapEventDataSource> { createMapEventDataSource(this, it) }

    module.single<JobFlowProvider> { createJobFlowProvider(this, it) }

    // Single, so the filter is created once and reused.
    module.single<MapLocationSmoothFilterDataSource> { createMapLocationSmoothFilterDataSource(this, it) }

    // Factory, matching createMapEventFlowSource.
    module.factory<MapEventFlowSource> { createMapEventFlowSource(this, it) }

    // Only this definition and ClientRepositoryImpl bind their definition to a
    // second type. Here that type is ModelMarker, and it is kept alongside ContractorSource.
    module.single<ContractorSource> { createContractorSource(this, it) } bind ModelMarker::class

    module.single<CacheSource> { createCacheSource(this, it) }

    module.single<OrderStatusDataSource> { createOrderStatusDataSource(this, it) }

    module.single<MapSettings> { createMapSettings(this, it) }

    module.single<MapFeatureDataSource> { createMapFeatureDataSource(this, it) }

    module.single<LockStatusChecker> { createLockStatusChecker(this, it) }

    // Factory; every resolution yields a separate coordinator.
    module.factory<MapCoordinator> { createMapCoordinator(this, it) }

    // As a single, the developer-mode check passed to CommonFileSource is wired once per
    // container.
    module.single<CommonFileSource> { createCommonFileSource(this, it) }

    module.single<MapDisplay> { createMapDisplay(this, it) }

    // Factory; no FileStorageDataSource instance is shared between callers.
    module.factory<FileStorageDataSource> { createFileStorageDataSource(this, it) }

    module.factory<UserRepository> { createUserRepository(this, it) }

    module.factory<AffiliationService> { createAffiliationService(this, it) }

    module.factory<ZipDataSource> { createZipDataSource(this, it) }

    module.factory<DataProcessorAgreementDataSource> { createDataProcessorAgreementDataSource(this, it) }

    // Like ContractorSource, this definition is bound to a second type, here
    // ClientNameSource. The ClientRepository definition below depends on this registration being
    // present.
    module.single<ClientRepositoryImpl> { createClientRepositoryImpl(this, it) } bind ClientNameSource::class

    // Both this and ClientRepositoryImpl are singles holding the same object, so resolving
    // ClientRepository never creates a second client repository.
    module.single<ClientRepository> { createClientRepository(this, it) }

    // As a single, the production check in createVsysIDConfig runs at most once per container.
    module.single<VsysIDConfig> { createVsysIDConfig(this, it) }

    // The platform check runs on first resolution only; later gets return the store chosen then.
    module.single<VsysIDTokenStore> { createVsysIDTokenStore(this, it) }

    // Resolving the coordinator builds VsysIDConfig and VsysIDTokenStore first if they do not
    // exist yet.
    module.single<VsysIDLoginCoordinator> { createVsysIDLoginCoordinator(this, it) }

    module.single<VsysIDGoSessionSeeder> { createVsysIDGoSessionSeeder(this, it) }

    module.single<VsysIdSessionDataSource> { createVsysIdSessionDataSource(this, it) }

    // Its SkogDataSessionService is the single registered first in this function.
    module.single<VsysIdLegacyLoginRetirement> { createVsysIdLegacyLoginRetirement(this, it) }

    module.single<VsysIDContractorActivation> { createVsysIDContractorActivation(this, it) }

    // Resolving the sender pulls ClientRepository, the legacy login retirement and contractor
    // activation, creating each on first use.
    module.single<VsysIdLoginNoticeSender> { createVsysIdLoginNoticeSender(this, it) }

    // Factory; a new ForestDataSource is built on every get.
    module.factory<ForestDataSource> { createForestDataSource(this, it) }

    // Besides the consumers its KDoc names, LocationTracker and JobRepository also receive this
    // one instance.
    module.single<SkogJobSource> { createSkogJobSource(this, it) }

    module.single<LocationStore> { createLocationStore(this, it) }

    module.factory<FormEngine> { createFormEngine(this, it) }

    module.factory<WreckAndDowngradeService> { createWreckAndDowngradeService(this, it) }

    // Factory over two dependencies, one of them the shared SkogJobSource.
    module.factory<LocationTracker> { createLocationTracker(this, it) }

    module.factory<JobRepository> { createJobRepository(this, it) }

    // Factory; each get builds a new RemainingTasksDataSource over the shared SkogJobSource.
    module.factory<RemainingTasksDataSource> { createRemainingTasksDataSource(this, it) }

}
