/*
 * Builds the Koin object graph of the desktop app. `appModules` returns ten modules for startup to
 * load. Two of them are defined here. `diModule` holds the app-wide singletons: native bridge,
 * stores on disk, services and channels. `viewModelModule` holds the pages' view models, together
 * with the singletons and factories only they need. Most stores on disk get their file location
 * from the StoragePaths singleton. Koin builds a `single` on first request, except definitions
 * marked createdAtStart, so the order of declarations does not set the order of creation.
 * `BackendFeatures` adapts BackendClient to the form engine's FeatureBackend.
 */
package no.callelor.feltlogger.app.di.modules

import no.callelor.feltlogger.features.nogozones.snooze.intent.AlertSource
import no.callelor.feltlogger.datasources.remote.AppConfig
import no.callelor.feltlogger.datasources.remote.AppConfigLoader
import no.callelor.feltlogger.features.settings.settings.AppearanceSettingsBuilder
import no.callelor.feltlogger.datasources.attachments.AttachmentRepository
import no.callelor.feltlogger.plan.ByteSizeFormat
import no.callelor.library.analytics.CalleLorAnalytics
import no.callelor.library.crashlytics.CalleLorCrashlytics
import no.callelor.library.feature.common.datasource.CommonDataSourceImpl
import no.callelor.feltlogger.features.design.ComponentsViewModel
import no.callelor.feltlogger.features.job.order.ContractorOrderSubmission
import no.callelor.library.machine.files.ControlFileSearch
import no.callelor.feltlogger.datasources.ConveyorUpdateDataSource
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.library.feature.common.format.DateFormatter
import no.callelor.design.components.data.detail.DetailDataSource
import no.callelor.feltlogger.features.drawing.draft.DraftViewModel
import no.callelor.feltlogger.datasources.remote.EgenkontrollRepository
import no.callelor.feature.map.mapfeatures.elevation.ElevationChartMapper
import no.callelor.feltlogger.features.map.sheets.ElevationProfileViewModel
import no.callelor.feltlogger.datasources.remote.EnabledSkogFeaturesService
import no.callelor.feltlogger.features.map.sheets.FeatureEditViewModel
import no.callelor.feltlogger.features.identify2.FeatureIdentifier
import no.callelor.feature.file.FeatureLoader
import no.callelor.feltlogger.features.addmapfeature.model.FeatureSetMapper
import no.callelor.feltlogger.datasources.remote.FeltLoggGoDataSource
import no.callelor.feltlogger.features.job.logout.FeltLoggLogoutViewModel
import no.callelor.feltlogger.datasources.remote.FileReporter
import no.callelor.feltlogger.features.file.fileviewer.FileViewerViewModel.FileViewerArgument
import no.callelor.feltlogger.features.file.fileviewer.FileViewerRepository
import no.callelor.feltlogger.features.file.fileviewer.FileViewerViewModel
import no.callelor.feature.formengine.FormEngineConfig
import no.callelor.feltlogger.features.drawing.draft.ForwardedLoadLoader
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadReport
import no.callelor.feature.map.mapfeatures.geometry.GeometryCommonMapper
import no.callelor.feltlogger.debuginfo.GnssReceiverManager
import no.callelor.feltlogger.datasources.go.init.GoInitData
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.go.init.GoLocationHolder
import no.callelor.feltlogger.datasources.remote.GoServiceFacade
import no.callelor.feature.map.mapfeatures.edit.action.IdentifyDetailCommonMapper
import no.callelor.feature.map.mapfeatures.identify.IdentifyResultMapper
import no.callelor.feature.map.mapfeatures.identify.IdentifySessionManager
import no.callelor.feltlogger.features.identify.IdentifyViewModel
import no.callelor.feltlogger.features.addmapfeature.ItemListViewModel
import no.callelor.feltlogger.features.job.clientselection.data.ItemLoader
import no.callelor.feltlogger.domain.jobs.JobFetcher
import no.callelor.feltlogger.features.job.jobinfo.JobInfoViewModel
import no.callelor.feltlogger.datasources.skogdata.job.JobStore
import no.callelor.feltlogger.debuginfo.LabelProvider
import no.callelor.feltlogger.datasources.LegacyLauncherUpdateDataSource
import no.callelor.library.config.LibraryConfig
import no.callelor.library.items.LibraryItemStore
import no.callelor.library.logging.LibraryLogger
import no.callelor.feltlogger.features.logs.LogsViewModel
import no.callelor.feltlogger.features.forwarded.loads.history.LoadHistoryViewModel
import kotlinx.coroutines.flow.first
import no.callelor.library.logging.database.LogDatabaseHolder
import no.callelor.feltlogger.config.LoggedInOrgUserQueries
import no.callelor.feltlogger.features.feltlogglogin.login.LoginViewModel
import no.callelor.library.connection.MachineConnection
import no.callelor.feltlogger.features.machine.machinefiles.actions.MachineFilesInteractor
import no.callelor.feltlogger.features.machine.machinefiles.MachineFilesRepository
import no.callelor.feltlogger.features.machine.machinefiles.MachineFilesViewModel
import no.callelor.feltlogger.features.machine.parser.MachineParser
import no.callelor.feltlogger.features.settings.machine.MachineSettingsFeature
import no.callelor.feltlogger.features.settings.machine.model.MachineSettingsModel
import no.callelor.library.flow.MachineSettingsRepository
import no.callelor.common.model.store.MachineSettingsStore
import no.callelor.feltlogger.features.settings.machine.MachineSettingsViewModel
import no.callelor.feature.map.analytics.MapAnalytics
import no.callelor.feltlogger.features.navigation2.MapBackStack
import no.callelor.feature.map.mapfeatures.identify.layer.model.MapFeatureLayerMapper
import no.callelor.feature.map.mapfeatures.layersettings.model.MapLayerLoader
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.feltlogger.features.maplayers.MapLayerViewModel
import no.callelor.feltlogger.features.identify2.MapMenuBuilder
import no.callelor.feltlogger.features.info.model.MapProductionReportProvider
import no.callelor.feltlogger.features.mapsettings.repository.MapSettingsRepository
import no.callelor.feltlogger.features.identify2.MapToolbarBuilder
import no.callelor.feltlogger.datasources.controlfiles.local.ModelDataSource
import no.callelor.feltlogger.features.navigation2.NavState
import no.callelor.feature.service.NavigateExternalService
import no.callelor.feltlogger.features.navigation.NavigationEventSource
import no.callelor.feltlogger.features.destinations.navigation.NavigationState
import no.callelor.feltlogger.tracking.location.service.NotificationHelper
import no.callelor.feltlogger.datasources.onboarding.OnboardingRepository
import no.callelor.feltlogger.features.volume.overview.OrderForms
import no.callelor.feltlogger.features.settings.settings.OrgConfigSource
import no.callelor.feltlogger.datasources.remote.OrganizationClientsService
import no.callelor.feltlogger.layout.PaneLayoutController
import no.callelor.feltlogger.features.machine.parser.ParserViewModel
import no.callelor.feltlogger.features.job.pickclient.PickClientViewModel
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.PickContractorTeamViewModel
import no.callelor.feltlogger.features.language.PickLanguageViewModel
import no.callelor.feltlogger.features.job.picker.PickLoginMethodViewModel
import no.callelor.feltlogger.datasources.vsysid.PlaintextSessionCipher
import no.callelor.feature.formengine.data.PortalResolver
import no.callelor.feltlogger.app.data.prefs.PrefKeys
import no.callelor.feltlogger.features.mapreport.ProductionViewModel
import no.callelor.feltlogger.features.job.clientselection.RemainingTasksViewModel
import no.callelor.feltlogger.plan.ReportBuilder
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.datasources.remote.ServiceHolder
import no.callelor.feltlogger.features.settings.settings.SettingsBuilder
import no.callelor.feltlogger.features.settings.settings.SettingsInteractor
import no.callelor.feltlogger.features.settings.settings.SettingsRepository
import no.callelor.feltlogger.features.job.login.SkogDataLoginViewModel
import no.callelor.feltlogger.features.job.logout.SkogDataLogoutViewModel
import no.callelor.feltlogger.features.snooze.SnoozeAlertViewModel
import no.callelor.feltlogger.features.settings.machine.loader.StatusLoader
import no.callelor.feltlogger.features.status.StatusReporter
import no.callelor.feltlogger.storage.StoragePaths
import no.callelor.feltlogger.datasources.remote.SyncSettingsDataSource
import no.callelor.feltlogger.tracking.TrackingConfig
import no.callelor.feltlogger.tracking.TrackerService
import no.callelor.feltlogger.accuracy.TrackingSession
import no.callelor.feltlogger.features.file.unzip.UnzipPresenter
import no.callelor.feltlogger.features.navigation2.VolumeHistoryDetailKey
import no.callelor.feltlogger.features.volume.overview.VolumeOverviewViewModel
import no.callelor.feltlogger.features.loaddetail.VolumeReportBuilder
import no.callelor.feltlogger.viewmodel.VolumeType
import no.callelor.design.components.model.VolumeTypeMapper
import no.callelor.feltlogger.datasources.vsysid.VsysIDHandleHolder
import no.callelor.feltlogger.features.job.logout.VsysIDLogoutViewModel
import no.callelor.feltlogger.datasources.remote.VsysIdAuthRepository
import no.callelor.feltlogger.datasources.vsysid.VsysIdDesktopBrowserLogin
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionFileStore
import no.callelor.feltlogger.features.settings.warning.WarningController
import no.callelor.feltlogger.features.forwarded.loads.history.WarningViewModel
import no.callelor.feltlogger.features.file.unzip.ZippedFileViewModel
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.cash.sqldelight.driver.jdbc.sqlite.JdbcSqliteDriver
import java.io.File
import no.callelor.feature.admin.adminModule
import no.callelor.feature.map.mapfeatures.identify.JobFeature
import no.callelor.feltlogger.app.forms.formEngineModule
import no.callelor.feltlogger.debuginfo.MapViewModel
import no.callelor.feltlogger.datasources.go.init.GoNativeBridge
import no.callelor.feltlogger.features.adminsetting.edit.viewmodel.EditRepository
import no.callelor.feltlogger.features.adminsetting.edit.viewmodel.EditViewModel
import no.callelor.library.feature.common.data.AlarmPlayer
import no.callelor.feltlogger.features.settings.settings.AppRestarter
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import no.callelor.library.feature.common.repository.CommonFeatureRepository
import no.callelor.feltlogger.datasources.remote.ContractorOrderRepository
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.files.JobFileLocationService
import no.callelor.feltlogger.datasources.go.init.GoCallbackHandler
import no.callelor.feltlogger.datasources.remote.GoDataSource
import no.callelor.feltlogger.features.job.report.JobStatusReporter
import no.callelor.feature.location.data.LocationServiceDataSource
import no.callelor.feltlogger.datasources.remote.MapBridge
import no.callelor.feltlogger.datasources.remote.NotesStore
import no.callelor.feltlogger.datasources.remote.OrgConfigDataSource
import no.callelor.feltlogger.datasources.remote.ProductionReportDataSource
import no.callelor.feltlogger.datasources.remote.ServiceOrderDataSource
import no.callelor.feltlogger.datasources.remote.SettingsService
import no.callelor.feltlogger.datasources.remote.VolumeService
import kotlinx.coroutines.flow.flowOf
import no.callelor.feltlogger.datasources.settings.DeleteUserDataAction
import no.callelor.common.SavePBSlimFeatureRequest
import no.callelor.common.SearchPBFeaturesRequest
import no.callelor.feltlogger.app.forms.engine.FeatureBackend
import no.callelor.feature.external.ExternalActions
import no.callelor.feltlogger.features.navigation2.AddMapFeatureKey
import no.callelor.feltlogger.freezedump.UiFreezeWatchdog
import no.callelor.feltlogger.features.main.MainViewModel
import no.callelor.feltlogger.debuginfo.AppStartupLauncher
import no.callelor.feltlogger.debuginfo.ThemeManager
import no.callelor.feltlogger.debuginfo.AppContext
import no.callelor.library.device.permissions.PermissionAndSystemSettingRequester
import no.callelor.library.app.AppServices
import no.callelor.feltlogger.datasources.skogdata.attachments.SkogDataAttachmentSource
import no.callelor.feltlogger.datasources.remote.WorkOrderService
import no.callelor.feltlogger.datasources.remote.GoRepository
import no.callelor.feltlogger.datasources.remote.MeasuringTicketsDataSource
import no.callelor.feltlogger.features.job.incident.FeatureBRoute
import no.callelor.feltlogger.features.job.incident.IncidentSource
import no.callelor.feltlogger.features.job.incident.IncidentMapEditFeature
import no.callelor.feltlogger.features.job.sign.JobViewModel as SignJobViewModel
import no.callelor.feltlogger.features.job.remainingtasks.TaskListViewModel
import no.callelor.feltlogger.features.job.incident.IncidentViewModel
import no.callelor.feltlogger.features.job.forestfire.ForestFireViewModel
import no.callelor.feltlogger.features.job.volume.VolumeIntentHandler
import no.callelor.feltlogger.features.job.pickup.PickupLocationsViewModel
import no.callelor.feltlogger.features.job.report.ShowVolumeViewModel
import no.callelor.feltlogger.features.job.keyfiguresdetail.KeyFiguresViewModel
import no.callelor.feltlogger.features.job.keyfiguresdetail.KeyFiguresDetailViewModel
import no.callelor.feltlogger.features.job.keyfiguresdetail.KeyFiguresDetailUseCase
import no.callelor.feltlogger.features.job.measurementticket.list.MeasurementTicketsViewModel
import no.callelor.feltlogger.features.job.measurementticket.detail.MeasurementDetailViewModel
import no.callelor.feltlogger.features.navigation2.WreckAndDowngradeViewModel
import no.callelor.common.model.session.SessionStore
import no.callelor.feature.admin.data.MachineRepository
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import no.callelor.feltlogger.di.getModule
import no.callelor.feltlogger.di.module
import no.callelor.feltlogger.datasources.vsysid.VsysIdPlatform
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.stempoints.LocationStore
import no.callelor.feltlogger.datasources.remote.PbReportService
import no.callelor.feltlogger.datasources.remote.ConfigStore
import no.callelor.feltlogger.datasources.controlfiles.remote.ConfigStore as MachineConfigStore
import no.callelor.feltlogger.features.job.menu.JobViewModel as JobMenuViewModel
import no.callelor.feltlogger.features.settings.settings.SettingsViewModel

/** The modules Main.kt loads: the native layer, the data sources, the pages' view models. */
fun appModules(): List<Module> = listOf(getModule(), module, diModule, formEngineModule, adminModule, viewModelModule, jobPagesModule, vsysIdLoginModule, supportModule, mapSearchModule)

/** The data layer over the native core, the stores on disk and the app-wide channels. */
val diModule = module {
    // Both login flags are fixed here: device login is on and browser login is off.
    single { VsysIdPlatform(browserLogin = false, deviceLogin = true) }
    // The other definitions build their database, data-store and file paths from this one
    // instance.
    single { StoragePaths() }
    // Every class that asks for EventFlow gets this one instance, so they all share the same event
    // stream.
    singleOf(::EventFlow)
    singleOf(::ServiceHolder)
    singleOf(::JobStatusReporter)
    singleOf(::GoCallbackHandler)
    singleOf(::GoLocationHolder)
    singleOf(::GoNativeBridge)
    singleOf(::BackendClient)
    // Registered under the interface type, so asking for FeatureBackend yields the adapter.
    // BackendClient itself stays available through the definition above.
    single<FeatureBackend> { BackendFeatures(get()) }
    singleOf(::AppConfig)
    singleOf(::AppConfigLoader)
    singleOf(::GoDataSource)
    singleOf(::MapBridge)
    singleOf(::ServiceOrderDataSource)
    singleOf(::ContractorOrderRepository)
    singleOf(::ConfigStore)
    singleOf(::VolumeService)
    singleOf(::SettingsService)
    singleOf(::EgenkontrollRepository)
    singleOf(::NotesStore)
    // The two get() calls are resolved by type. MachineConnection is a fresh object created here,
    // not one taken from Koin.
    single { MachineConfigStore(get(), MachineConnection(), get()) }
    singleOf(::ModelDataSource)
    // Because of createdAtStart, this is built when Koin starts rather than on first use. At that
    // point AppContext, which is declared further down, is resolved and asked for its directory.
    single(createdAtStart = true) { JobFileLocationService(get(), get(), get(), get<AppContext>().directory()) }
    singleOf(::FileReporter)
    singleOf(::ProductionReportDataSource)
    singleOf(::DetailDataSource)
    singleOf(::VolumeTypeMapper)
    singleOf(::ReportBuilder)
    singleOf(::CalleLorAnalytics)
    singleOf(::LocationServiceDataSource)
    singleOf(::NotificationHelper)
    singleOf(::AlarmPlayer)
    singleOf(::OrgConfigDataSource)
    single { OrgConfigSource(get()) }
    // MapBackStack receives an empty lambda as its second argument.
    single { MapBackStack(get()) {} }
    // The desktop's location service is the tracker: it feeds the session the GNSS receiver's fixes.
    single { TrackingConfig { get<TrackerService>().start() } }
    // TrackingConfig above only gets this tracker and calls `start` when its lambda runs.
    // Registering the config does not start tracking.
    singleOf(::TrackerService)
    // The repository gets a flow that emits `true` once and then completes.
    single { CommonFeatureRepository(flowOf(true)) }
    // This is the map-settings SettingsStore from the database package, backed by the SQLite file
    // map_settings.db. It is a different type from the SettingsStore registered further down.
    single { no.callelor.database.map.settings.SettingsStore(JdbcSqliteDriver("jdbc:sqlite:" + get<StoragePaths>().databasePath("map_settings.db"))) }
    // Marks the user data for deletion at the next start (UserDataResetter, before Koin), then leaves.
    single { AppRestarter { DeleteUserDataAction(File(get<StoragePaths>().getGoPath()).parentFile.path).run() } }
    // The version falls back to "DEBUG" when the app.version system property is unset. The OS
    // string joins name and version with no separator, for example "Linux" + "6.1" gives
    // "Linux6.1".
    single { GoInitData(get<StoragePaths>().getGoPath(), "release", "production", System.getProperty("app.version") ?: "DEBUG", System.getProperty("os.name") + System.getProperty("os.version")) }
    // `initialize()` runs inside the definition, so the native layer starts the first time
    // anything resolves GoInitializer.
    single { GoInitializer(get(), get(), get(), get()).also { it.initialize() } }
    // This AppInfo is the one in no.callelor.common.model.app, built from the folder that contains
    // the Go path. It is not the feltlogger AppInfo object.
    single { no.callelor.common.model.app.AppInfo(File(get<StoragePaths>().getGoPath()).parentFile) }
    // A single DataStore owns settings.preferences_pb, since DataStore allows only one instance
    // per file in a process. PrefKeys further down reads and writes through it.
    single { PreferenceDataStoreFactory.create { File(get<StoragePaths>().dataStorePath("settings.preferences_pb")) } }
    single {
        LoggedInOrgUserQueries(JdbcSqliteDriver("jdbc:sqlite:" + get<StoragePaths>().databasePath("users.db")).apply {
            // The table is created, if missing, as soon as the driver opens users.db. Its orgNum
            // primary key allows at most one row per organisation.
            execute(null, "CREATE TABLE IF NOT EXISTS LoggedInOrgUserDb (orgNum TEXT NOT NULL PRIMARY KEY, userName TEXT NOT NULL, password TEXT NOT NULL, fromFelLoggUser INTEGER NOT NULL, isSkogData INTEGER NOT NULL)", 0)
        })
    }
    singleOf(::CoroutineRunner)
    // `bind` registers the same instance under EventChannel, so both types resolve to one object.
    singleOf(::NavigationEventSource) bind no.callelor.common.model.events.EventChannel::class
    singleOf(::ResourceProvider)
    singleOf(::MapLayerRepository)
    singleOf(::DateFormatter)
    // ByteSizeFormat is an object. The definition only makes it injectable; other definitions
    // below also pass it in directly.
    single { ByteSizeFormat }
    singleOf(::SyncSettingsDataSource)
    singleOf(::SettingsStore)
    // JobStore and AttachmentRepository each keep one JSON file inside the Go path folder.
    single { JobStore(File(get<StoragePaths>().getGoPath(), "jobs.json")) }
    single { AttachmentRepository(File(get<StoragePaths>().getGoPath(), "attachments.json")) }
    singleOf(::GoServiceFacade)
    singleOf(::PortalResolver)
    singleOf(::LibraryItemStore)
    singleOf(::OrganizationClientsService)
    singleOf(::EnabledSkogFeaturesService)
    singleOf(::FeltLoggGoDataSource)
    // `bind` makes the same instance answer requests for the CommonDataSource interface.
    singleOf(::CommonDataSourceImpl) bind no.callelor.library.feature.common.datasource.CommonDataSource::class
    // The file store is also registered as VsysIDSessionStore, so classes that ask for that
    // interface share this instance.
    single { VsysIdSessionFileStore(get<StoragePaths>().getGoPath(), PlaintextSessionCipher) } bind no.callelor.feltlogger.datasources.vsysid.VsysIDSessionStore::class
    // `binds` registers the one repository under both VsysIDClient and DeviceLoginClient, so both
    // interfaces resolve to the same object.
    single { VsysIdAuthRepository(get(), get(), true) } binds arrayOf(no.callelor.feltlogger.datasources.vsysid.VsysIDClient::class, no.callelor.feltlogger.datasources.vsysid.DeviceLoginClient::class)
    singleOf(::VsysIdDesktopBrowserLogin) bind no.callelor.feltlogger.datasources.vsysid.LoginStateStore::class
    singleOf(::OnboardingRepository)
    singleOf(::MapAnalytics)
    singleOf(::FormEngineConfig)
    singleOf(::NavState)
    singleOf(::PaneLayoutController)
    singleOf(::LocationStore)
    singleOf(::PbReportService)
    singleOf(::MachineSettingsRepository)
    // MachineSettingsStore, AppInfo and AppRestarter all work in the folder that contains the Go
    // path.
    single { MachineSettingsStore(File(get<StoragePaths>().getGoPath()).parentFile) }
    singleOf(::ConveyorUpdateDataSource)
    single { LegacyLauncherUpdateDataSource() }
    singleOf(::LabelProvider)
    singleOf(::GnssReceiverManager)
    singleOf(::PrefKeys)
    singleOf(::TrackingSession)
    // what the window, the main screen and the map screen take
    singleOf(::CalleLorCrashlytics)
    // The log database gets its own SQLite file, log.db, which LibraryLogger below uses through
    // this holder.
    single { LogDatabaseHolder(JdbcSqliteDriver("jdbc:sqlite:" + get<StoragePaths>().databasePath("log.db"))) }
    singleOf(::LibraryLogger)
    // Both arguments are lambdas and are evaluated only when the watchdog calls them. Creating the
    // watchdog therefore neither touches the Go path nor forces GoInitializer and its
    // `initialize()`.
    single { UiFreezeWatchdog({ File(get<StoragePaths>().getGoPath()) }, { get<GoInitializer>().collectDiagnostics() }) }
    // MainViewModel is a plain `single`, not a `viewModel`, so one instance lives for the whole
    // Koin context.
    singleOf(::MainViewModel)
    singleOf(::AppStartupLauncher)
    singleOf(::ThemeManager)
    singleOf(::AppContext)
    singleOf(::PermissionAndSystemSettingRequester)
    singleOf(::AppServices)
    singleOf(::VsysIDHandleHolder)
    // Adds servicesModule's definitions to this module, so loading diModule loads both.
    includes(servicesModule)
}

/** The pages' view models and the repositories only they use. */
val viewModelModule = module {
    // logins
    viewModelOf(::SkogDataLoginViewModel)
    // `viewModelOf` gives one instance per ViewModelStoreOwner, with constructor arguments
    // resolved by type.
    viewModelOf(::PickClientViewModel)
    viewModelOf(::PickLoginMethodViewModel)
    viewModelOf(::PickContractorTeamViewModel)
    viewModelOf(::SkogDataLogoutViewModel)
    viewModelOf(::VsysIDLogoutViewModel)
    viewModelOf(::LoginViewModel)
    viewModelOf(::FeltLoggLogoutViewModel)
    viewModelOf(::PickLanguageViewModel)
    // job list, menu and info
    single { ContractorOrderSubmission(get(), get(), ItemLoader(get()), ByteSizeFormat) }
    singleOf(::JobFetcher)
    viewModelOf(::RemainingTasksViewModel)
    viewModelOf(::JobMenuViewModel)
    viewModelOf(::JobInfoViewModel)
    // remaining tasks, incidents, work-order signing, forest fire, volumes, key figures, measurement tickets
    singleOf(::SkogDataAttachmentSource)
    singleOf(::WorkOrderService)
    singleOf(::GoRepository)
    singleOf(::MeasuringTicketsDataSource)
    // As a factory, this creates a new route, IncidentSource and IncidentMapEditFeature on every
    // request. The edit feature gets a new FeltLoggGoDataSource, not the singleton from diModule.
    factory { FeatureBRoute(get(), IncidentSource(get(), get()), get(), IncidentMapEditFeature(get(), get(), FeltLoggGoDataSource(get()), get(), get(), get(), get()), get()) }
    viewModelOf(::SignJobViewModel)
    viewModelOf(::TaskListViewModel)
    viewModelOf(::IncidentViewModel)
    viewModelOf(::ForestFireViewModel)
    viewModelOf(::VolumeIntentHandler)
    viewModelOf(::PickupLocationsViewModel)
    viewModelOf(::ShowVolumeViewModel)
    viewModelOf(::KeyFiguresViewModel)
    // `p.get()` takes the caller's parameter by type. The use case is built new for each view
    // model.
    viewModel { p -> KeyFiguresDetailViewModel(KeyFiguresDetailUseCase(get(), get()), p.get()) }
    viewModelOf(::MeasurementTicketsViewModel)
    viewModelOf(::MeasurementDetailViewModel)
    viewModelOf(::WreckAndDowngradeViewModel)
    // Requests for SessionStore return whatever MachineRepository resolves to, so both names share
    // one instance.
    single<SessionStore> { get<MachineRepository>() }
    // map
    singleOf(::MapToolbarBuilder)
    singleOf(::MapMenuBuilder)
    single { MapSettingsRepository(get(), MapLayerLoader()) }
    singleOf(::MapProductionReportProvider)
    singleOf(::AlertSource)
    singleOf(::FeatureSetMapper)
    // The add-map-feature key is passed in fixed; no parameter is read from the caller.
    viewModel { ItemListViewModel(get(), get(), AddMapFeatureKey) }
    // The identify session manager gets its own mapper chain, created here.
    single { IdentifySessionManager(IdentifyResultMapper(GeometryCommonMapper())) }
    // Each of these singletons gets its own new ElevationChartMapper, and the detail mapper's last
    // flag is fixed to false.
    single { IdentifyDetailCommonMapper(get(), ElevationChartMapper(), false) }
    singleOf(::JobFeature)
    single { FeatureIdentifier(get(), MapFeatureLayerMapper()) }
    singleOf(::NavigationState)
    singleOf(::FeatureLoader)
    viewModelOf(::MapLayerViewModel)
    viewModelOf(::ProductionViewModel)
    viewModelOf(::SnoozeAlertViewModel)
    viewModelOf(::MapViewModel)
    // `getOrNull` makes the parameter optional: without it the view model receives null.
    viewModel { p -> ElevationProfileViewModel(get(), get(), ElevationChartMapper(), p.getOrNull()) }
    viewModelOf(::FeatureEditViewModel)
    // The overview is opened on the top MapIdentifyKey; a detail page hands its key.
    viewModel { p -> IdentifyViewModel(p.getOrNull<no.callelor.feltlogger.features.navigation2.NavScreenConfig>() ?: get<NavState>().keys.last { it is no.callelor.feltlogger.features.navigation2.MapIdentifyKey } as no.callelor.feltlogger.features.navigation2.NavScreenConfig, get(), get(), get()) }
    // forwarded loads and volumes
    singleOf(::OrderForms)
    // These factories create a new builder, reporter, report and loader on every request.
    factoryOf(::VolumeReportBuilder)
    factoryOf(::StatusReporter)
    // The destructured VolumeType parameter is forwarded with parametersOf to the inner `get`, so
    // the dependency built there gets the same type.
    viewModel { (t: no.callelor.feltlogger.viewmodels.VolumeType) -> LoadHistoryViewModel(get { org.koin.core.parameter.parametersOf(t) }) }
    // The key's volumeType is forwarded to the inner dependency, and the whole key is passed to
    // the view model.
    viewModel { (k: no.callelor.feltlogger.features.navigation2.VolumeHistoryDetailKey) -> WarningViewModel(get { org.koin.core.parameter.parametersOf(k.volumeType) }, k) }
    viewModelOf(::VolumeOverviewViewModel)
    factoryOf(::ForwardedLoadReport)
    factoryOf(::ForwardedLoadLoader)
    viewModelOf(::DraftViewModel)
    // settings, machine and files
    single { SettingsRepository(get(), get(), get(), get()) }
    singleOf(::AppearanceSettingsBuilder)
    // The library config is named "feltlogg", the same name AppInfo.appDirName returns. Its
    // version uses the same app.version property with "DEBUG" as fallback, like GoInitData.
    single { SettingsInteractor(SettingsBuilder(get(), LibraryConfig("feltlogg", System.getProperty("app.version") ?: "DEBUG")), get(), get(), get(), get(), get()) }
    // The caller must supply a SettingsKey parameter, and only its args reach the view model.
    viewModel { p -> SettingsViewModel(p.get<no.callelor.feltlogger.features.navigation2.SettingsKey>().args, get()) }
    // As a factory, this builds a new repository on every request, each with its own interactor,
    // MachineConnection and ControlFileSearch.
    factory { MachineFilesRepository(MachineFilesInteractor(get(), get(), ByteSizeFormat, MachineConnection()), get(), get(), get(), get(), get(), get(), get(), ControlFileSearch()) }
    viewModel { p -> MachineFilesViewModel(get(), p.get<no.callelor.feltlogger.features.navigation2.MachineFilesKey>().typesBundle) }
    // The whole chain (model, status loader, feature) is built new for each view model instance.
    viewModel { MachineSettingsViewModel(MachineSettingsFeature(StatusLoader(get(), MachineSettingsModel(get())), get(), get(), get(), get(), get())) }
    viewModel { p -> ParserViewModel(MachineParser(get()), p.get()) }
    // The FileViewerKey parameter gives the file's local name and path. A new repository with its
    // own FeatureLoader is built for each view model.
    viewModel { p -> val key = p.get<no.callelor.feltlogger.features.navigation2.FileViewerKey>()
        FileViewerViewModel(FileViewerRepository(get(), FeatureLoader(), get(), get()), FileViewerArgument(key.localFileName, key.localFilePath)) }
    viewModel { p -> ZippedFileViewModel(UnzipPresenter(get(), get(), get()), p.get()) }
    viewModel { ComponentsViewModel() }
    viewModelOf(::LogsViewModel)
    // One service handles the desktop's open, save and share effects for the whole app.
    single { NavigateExternalService(ExternalActions(get(), get())) }
    viewModel { p -> WarningController(get(), get(), p.get<no.callelor.feltlogger.features.navigation2.FeltBoksProblemKey>().args) }
    // The parameter is optional, so `getOrNull` gives the view model null when the caller passes
    // none.
    viewModel { p -> EditViewModel(EditRepository(get(), get()), p.getOrNull()) }
}

/** The form engine's native calls over [BackendClient]. */
private class BackendFeatures(private val client: BackendClient) : FeatureBackend {
    override suspend fun getFeatureByGlobalId(collectionID: String, globalId: String) = client.getFeatureByGlobalId(globalId, collectionID) // the client sends its first argument as the global id
    /**
     * This call keeps the interface's argument order: collection first, then global id.
     */
    override suspend fun createFeature(collectionID: String, globalId: String) = client.createFeature(collectionID, globalId)
    /**
     * The block body discards whatever the client returns, so the override returns Unit.
     */
    override suspend fun saveSlimFeature(request: SavePBSlimFeatureRequest) { client.saveSlimFeature(request) }
    override suspend fun getAliasForCollection(collectionID: String) = client.getAliasForCollection(collectionID)
    /**
     * As with getFeatureByGlobalId, the global id goes first and the collection second.
     */
    override suspend fun getMapImageAttachmentFileNames(collectionID: String, globalId: String) = client.getMapImageAttachmentFileNames(globalId, collectionID)
    /**
     * Counts the features whose "type" attribute equals featureType in the collection, as the size
     * of the returned list. For example, three matches give 3L.
     */
    override suspend fun countFeatures(collectionID: String, featureType: String) =
        client.searchFeatures(SearchPBFeaturesRequest(attribute = "type", value_ = featureType, colName = collectionID)).features.size.toLong()
}
