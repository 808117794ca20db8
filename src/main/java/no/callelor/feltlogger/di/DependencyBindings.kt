/*
 * Registers the app's Koin definitions. The top-level module value calls registerBindings, which
 * adds a set of singles and factories and then passes the same Module to DependencyBindings for
 * the feature and job bindings and for several sub-modules that it includes. Each definition
 * lambda delegates to a builder that resolves collaborators from the Koin scope by type and builds
 * some helpers inline, so those helpers are never shared through Koin. Singles are built once per
 * container on first lookup, and factories are built on every lookup; a few builders also read
 * values passed through parametersOf. Because every lookup happens at resolve time, a missing
 * binding shows up only when the type that needs it is first requested.
 */
package no.callelor.feltlogger.di

import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.formengine.domain.contract.FormEngineContract
import no.callelor.feature.location.data.LocationServiceDataSource
import no.callelor.feltlogger.attachments.sync.AttachmentSyncer
import no.callelor.feltlogger.app.forms.engine.FormEngineImpl
import no.callelor.feltlogger.app.forms.engine.FeatureBackend
import no.callelor.feltlogger.accuracy.TrackingSession
import no.callelor.feltlogger.datasources.attachments.AttachmentRepository
import no.callelor.feltlogger.datasources.clients.ClientRepository
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.files.FileStorageDataSource
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.skogdata.attachments.SkogDataAttachmentSource
import no.callelor.feltlogger.datasources.skogdata.job.OrderStatusDataSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.skogdata.logout.SkogDataSessionService
import no.callelor.feltlogger.datasources.skogdata.logout.UserRepository
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionDataSource
import no.callelor.feltlogger.features.job.pickclient.OrganizationClientPicker
import no.callelor.library.feature.common.datasource.CommonDataSource
import no.callelor.library.items.LibraryItemStore
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import no.callelor.feltlogger.features.job.menu.JobMenuRepository
import no.callelor.feltlogger.features.job.summary.DeviationSubmitter
import no.callelor.feltlogger.features.settings.settings.AppearanceSettingsBuilder
import no.callelor.feltlogger.features.settings.settings.SettingsController
import no.callelor.library.feature.common.format.DateFormatter
import no.callelor.feltlogger.features.addmapfeature.AddMapFeatureRepository
import no.callelor.feltlogger.features.addmapfeature.model.FeatureSetMapper
import no.callelor.feltlogger.features.mapevents.MapIdentifyRepository
import no.callelor.feltlogger.features.map.ui.menu.ArcGISEventChannel
import no.callelor.feltlogger.features.identify2.FeatureIdentifier
import no.callelor.feature.map.mapfeatures.identify.layer.model.MapFeatureLayerMapper
import no.callelor.feltlogger.features.maplayers.MapLayersRepository
import no.callelor.feltlogger.features.mapreport.MapProductionReportRepository
import no.callelor.feltlogger.features.info.model.MapProductionReportProvider
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.design.components.data.detail.DetailDataSource
import no.callelor.feature.formengine.core.FormEngine
import no.callelor.feature.map.analytics.MapAnalytics
import no.callelor.feature.map.data.JobFlowProvider
import no.callelor.feature.map.data.MapEventDataSource
import no.callelor.feltlogger.plan.ReportBuilder
import no.callelor.feltlogger.datasources.cache.CacheSource
import no.callelor.feltlogger.datasources.flow.ForwardedLoadDataSource
import no.callelor.feltlogger.datasources.flow.ForwardedStemLayerRefresher
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.location.LocationStore
import no.callelor.feltlogger.datasources.map.LockStatusChecker
import no.callelor.feltlogger.datasources.map.MapFeatureDataSource
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.features.navigation2.MapBackStack
import no.callelor.feltlogger.app.data.prefs.PrefKeys
import no.callelor.feltlogger.features.navigation2.SlideSheetKey
import no.callelor.feltlogger.features.drawing.draft.ForwardedLoadReportRepository
import no.callelor.feltlogger.features.drawing.draft.ForwardedLoadLoader
import no.callelor.feltlogger.features.forwardedload.action.ForwardedLoadReport
import no.callelor.feltlogger.features.identify2.MapMenuBuilder
import no.callelor.feltlogger.features.identify2.MapToolbarBuilder
import no.callelor.feltlogger.features.forwarded.loads.history.VolumeHistoryRepository
import no.callelor.feltlogger.features.loaddetail.VolumeReportBuilder
import no.callelor.feltlogger.features.volume.overview.VolumeOverviewRepository
import no.callelor.feltlogger.features.status.StatusReporter
import no.callelor.feltlogger.viewmodels.VolumeType
import no.callelor.library.feature.common.datasource.CommonFileSource
import no.callelor.library.feature.common.repository.CommonFeatureRepository
import no.callelor.common.model.app.AppInfo
import no.callelor.feltlogger.datasources.remote.FeltLoggGoDataSource
import no.callelor.feltlogger.datasources.remote.ServiceOrderDataSource
import no.callelor.feltlogger.datasources.remote.SyncSettingsDataSource
import no.callelor.feltlogger.features.job.jobinfo.JobInfoRepository
import no.callelor.feltlogger.features.job.export.JobExporter
import no.callelor.feltlogger.features.job.clientselection.status.JobStatusRepository
import no.callelor.feltlogger.features.job.clientselection.PickJobRepository
import no.callelor.feltlogger.features.job.order.ContractorOrderSubmission
import no.callelor.feltlogger.plan.ByteSizeFormat
import no.callelor.feltlogger.datasources.skogdata.affiliation.AffiliationService
import no.callelor.feltlogger.features.settings.settings.SettingsInteractor
import no.callelor.feltlogger.datasources.remainingtasks.RemainingTasksDataSource
import no.callelor.feltlogger.debuginfo.AppContext
import no.callelor.feltlogger.datasources.contractor.ContractorSource
import no.callelor.feltlogger.datasources.remote.ContractorOrderRepository
import no.callelor.feltlogger.datasources.remote.GoServiceFacade
import no.callelor.feltlogger.datasources.remote.ImpersonationHandler
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.map.tiles.MapDisplay
import no.callelor.feltlogger.datasources.skogdata.downgrade.WreckAndDowngradeService
import no.callelor.feltlogger.datasources.vsysid.VsysIDClient
import no.callelor.feltlogger.datasources.vsysid.VsysIdPlatform
import no.callelor.feltlogger.features.snooze.SnoozeAlertRepository
import no.callelor.feltlogger.features.nogozones.snooze.intent.AlertSource
import no.callelor.feltlogger.features.job.pickclient.PickClientRepository
import no.callelor.feltlogger.features.job.pickclient.data.source.PickClientSource
import no.callelor.feltlogger.domain.jobs.JobFetcher
import no.callelor.feltlogger.features.onboarding.OnBoardingRepository
import no.callelor.feltlogger.features.onboarding.permissions.PermissionChecker
import no.callelor.feltlogger.features.job.measurementticket.list.model.MeasurementListDataSource
import no.callelor.feltlogger.features.job.measurementticket.list.MeasurementListRepository
import no.callelor.feltlogger.features.job.sign.IntentProcessor
import no.callelor.feltlogger.features.job.sign.WorkOrderChoices
import no.callelor.feltlogger.features.job.sign.action.SignStateBuilder
import no.callelor.feltlogger.features.job.volume.data.VolumeRepository
import no.callelor.feltlogger.features.job.volume.ReportVolumeRepository
import no.callelor.common.model.item.ClientNameSource
import no.callelor.common.model.marker.ModelMarker
import no.callelor.feltlogger.datasources.remote.FileReporter
import no.callelor.feltlogger.datasources.vsysid.VsysIDLoginCoordinator
import no.callelor.feltlogger.datasources.vsysid.VsysIdLegacyLoginRetirement
import no.callelor.feltlogger.features.adminsetting.edit.viewmodel.EditRepository
import no.callelor.feature.admin.data.MachineRepository
import no.callelor.feltlogger.features.job.access.VsysIdLoginManager
import no.callelor.feltlogger.features.job.access.action.JobReportBuilder
import no.callelor.feltlogger.features.job.keyfiguresdetail.KeyFiguresDetailUseCase
import no.callelor.feltlogger.datasources.remote.GoRepository
import no.callelor.feltlogger.features.job.login.LoginPresenter
import no.callelor.feltlogger.features.job.login.form.LoginUseCase
import no.callelor.feltlogger.features.machine.parser.MachineParser
import no.callelor.feature.contactsupport.core.ContactSupportDependencies
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.PickContractorTeamRepository
import no.callelor.feltlogger.features.feltlogglogin.pickcontractorteamandprofile.model.TeamSource
import no.callelor.feltlogger.features.file.fileviewer.FileViewerRepository
import no.callelor.feltlogger.features.file.unzip.UnzipPresenter
import no.callelor.feltlogger.features.job.forestfire.ForestFireRepository
import no.callelor.feltlogger.features.job.forestfire.domain.ForestFireContentFactory
import no.callelor.feltlogger.datasources.forestfire.ForestFireDataSource
import no.callelor.common.model.files.FileStore
import no.callelor.feltlogger.datasources.skogdata.job.JobRepository
import no.callelor.feltlogger.features.job.incident.IncidentMapEditFeature
import no.callelor.feltlogger.features.job.measurementticket.detail.MeasurementDetailRepository
import no.callelor.feltlogger.features.job.measurementticket.detail.model.MeasurementDetailSource
import no.callelor.feltlogger.features.job.remainingtasks.RemainingTaskMapEditor
import no.callelor.feltlogger.features.job.remainingtasks.RemainingTasksRepository
import no.callelor.feltlogger.features.job.remainingtasks.model.RemainingTasksUiMapper
import no.callelor.feltlogger.features.settings.machine.model.MachineSettingsModel
import no.callelor.feltlogger.deviation.LocationSource
import no.callelor.feltlogger.datasources.skogdata.job.JobSource
import no.callelor.feltlogger.datasources.skogdata.job.JobStore
import no.callelor.feltlogger.features.job.clientselection.data.ItemLoader
import no.callelor.feltlogger.plan.JobContext
import no.callelor.feltlogger.datasources.location.LocationTracker
import no.callelor.library.core.data.services.LocationService
import no.callelor.library.core.data.services.SyncRunner
import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolume

// Koin module that wires up the feature dependencies.
val module: Module = module(false) { registerBindings(this) }

/**
 * Receives the Module that module(false) is building, with createdAtStart off. Every get runs when
 * a definition is resolved, not when it is registered, so a definition here can depend on a type
 * registered further down or in DependencyBindings, as the pick-client repository does with
 * OrganizationClientPicker.
 */
private fun registerBindings(module: Module) {
    // Single. The one OrganizationClientPicker per container is also what createPickClient in
    // DependencyBindings receives when it resolves that type, so both paths share the same picker.
    module.single { providePickClient(this, it) }
    // Single, so every consumer of AttachmentSyncer shares one instance, and its five
    // collaborators are resolved only once, on the first lookup.
    module.single { provideDataRepository(this, it) }
    // Factory. Each resolution of FormEngineContract creates a new FormEngineImpl, and the
    // FeatureBackend inside it follows however that type is declared in the scope.
    module.factory { provideFormEngine(this, it) }
    module.factory { createAdminSettingEditor(this, it) }
    // Factory with one scope-resolved dependency, so each lookup returns a new MachineParser
    // around whatever FileReporter the scope supplies.
    module.factory { createMachineParser(this, it) }
    module.factory { createLoginPresenter(this, it) }
    // Single, unlike the presenters around it. The VsysIdLoginManager and the JobReportBuilder
    // built inside it last for the whole life of the container.
    module.single { createVsysIdLoginManager(this, it) }
    module.factory { createKeyFiguresDetail(this, it) }
    // Koin keys this definition by the builder's declared return type, IncidentMapEditFeature, and
    // builds a new one on each lookup.
    module.factory { provideJobDetailsPresenter(this, it) }
    // Factory. The RemainingTasksUiMapper and RemainingTasksDataSource inside it are built anew
    // with every RemainingTasksRepository.
    module.factory { provideRemainingTasksPresenter(this, it) }
    module.factory { provideRemainingTasksInteractor(this, it) }
    // Koin keys this definition by the builder's declared return type, ForestFireRepository, and
    // builds it fresh on each lookup.
    module.factory { provideJobListPresenter(this, it) }
    module.factory { providePickContractorTeamPresenter(this, it) }
    module.factory { provideUnzipPresenter(this, it) }
    module.factory { provideFileViewerPresenter(this, it) }
    module.factory { provideMeasurementTicketDetailPresenter(this, it) }
    module.factory { provideContactSupportPresenter(this, it) }
    module.factory { provideMachineSettingsModel(this, it) }
    // Both calls add definitions to this same Module rather than creating new ones, so those
    // definitions load whenever this module is loaded.
    DependencyBindings.registerFeatureBindings(module)
    DependencyBindings.registerJobBindings(module)
}

/**
 * Resolves each collaborator with the KClass overload of Scope.get, using no qualifier and no
 * explicit parameters, then casts the result to the expected type. A type with no definition
 * throws here on first resolution.
 */
private fun providePickClient(scope: Scope, params: ParametersHolder) = OrganizationClientPicker(
  scope.get(ContractorSource::class, null, null) as ContractorSource,
  scope.get(SkogDataSessionService::class, null, null) as SkogDataSessionService,
  scope.get(SettingsStore::class, null, null) as SettingsStore,
  scope.get(EventChannel::class, null, null) as EventChannel,
  scope.get(MapLayerRepository::class, null, null) as MapLayerRepository,
  scope.get(ResourceProvider::class, null, null) as ResourceProvider,
  scope.get(CoroutineRunner::class, null, null) as CoroutineRunner
)

/**
 * AttachmentsViewModel requests AttachmentSyncer by its concrete class, so a binding for that exact
 * class is needed.
 */
private fun provideDataRepository(
  scope: Scope,
  params: ParametersHolder
) = AttachmentSyncer(
  scope.get(SkogJobSource::class, null, null) as SkogJobSource,
  scope.get(SkogDataAttachmentSource::class, null, null) as SkogDataAttachmentSource,
  scope.get(CommonDataSource::class, null, null) as CommonDataSource,
  scope.get(AttachmentRepository::class, null, null) as AttachmentRepository,
  scope.get(FileStorageDataSource::class, null, null) as FileStorageDataSource
)

/**
 * Declared as FormEngineContract, so the form pages can resolve it by that
 * interface. It needs only the FeatureBackend.
 */
private fun provideFormEngine(scope: Scope, params: ParametersHolder): FormEngineContract = FormEngineImpl(
  scope.get(FeatureBackend::class, null, null) as FeatureBackend
)

/**
 * Holds the feature and job registration functions, together with the private builders and
 * sub-modules that those functions register.
 */
object DependencyBindings {
    // Adds two singles from stored definition lambdas, merges five sub-modules through includes,
    // and registers three factories backed by Scope extension builders.
    fun registerFeatureBindings(module: Module) {
        // The stored lambda is passed as the definition itself. Koin keys it by the lambda's
        // declared result type, JobMenuRepository, and builds it once on first lookup.
        module.single(definition = createJobFeature)
        // This name refers to the property, whose result is SettingsController. The function with
        // the same name further down returns OnBoardingRepository and is registered separately in
        // registerJobBindings.
        module.single(definition = createSettingsFeature)
        // includes attaches the five modules to this one, so loading this module also loads their
        // definitions. Each is a val that holds its own module block.
        module.includes(mapFeatureProvider, featureLoaderBindings, featureSetSourceBindings, featureStoreBindings, identifyToolBindings)
        // it is the ParametersHolder for this lookup. The builder runs with this scope as its
        // receiver, so its unqualified get calls resolve against that scope.
        module.factory { createDataFeature(it) }
        module.factory { createLayerFeature(it) }
        // Forwards the lookup's parameters, which createSkogFeature needs because it reads a
        // VolumeType from them by position.
        module.factory { createSkogFeature(it) }
    }

    // Private definitions that build the job menu repository and the settings
    // controller, resolving each of their dependencies from the scope.
    private val createJobFeature: Scope.(ParametersHolder) -> JobMenuRepository = {
        val resourceProvider: ResourceProvider = get()
        val jobs: SkogJobSource = get()
        val deviationSubmitter = DeviationSubmitter(
            resources = resourceProvider,
            jobs = jobs,
            egenkontroll = get(),
        )

        JobMenuRepository(
            deviationSubmitter, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            formEngine = get(),
            get(), get(), get(),

        )
    }

    // The property's name is reused by a function further down; Kotlin tells them apart because
    // the function is called with arguments and the property is used as a value.
    // AppearanceSettingsBuilder is created per build from three resolved services. As in
    // createJobFeature, each positional get() takes its type from the constructor parameter at
    // that position, so the list has to follow the SettingsController signature.
    private val createSettingsFeature: Scope.(ParametersHolder) -> SettingsController = {
        val resourceProvider: ResourceProvider = get()
        val dateFormatter: DateFormatter = get()
        val formEngine: FormEngine = get()
        SettingsController(
            AppearanceSettingsBuilder(resourceProvider, dateFormatter, formEngine),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
        )
    }

    // Wrapped in its own module so that registerFeatureBindings can include it. As a factory, it
    // builds a new MapProductionReportRepository, and a new MapProductionReportProvider inside it,
    // on every lookup.
    private val mapFeatureProvider = module {
        factory {
            MapProductionReportRepository(
                MapProductionReportProvider(get(), get(), get()),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    // An included sub-module with one factory, so each lookup of MapLayersRepository creates a new
    // instance with all eight arguments resolved from the scope.
    private val featureLoaderBindings = module {
        factory {
            // Each get() is matched by its parameter type,
            // and a missing binding fails only when resolved.
            MapLayersRepository(get(), get(), get(), get(), get(), get(), get(), get())
        }
    }

    private val featureSetSourceBindings = module {
        // Factory, so a new AddMapFeatureRepository comes with each lookup.
        factory {
            // FeatureSetMapper is created inline on each build and receives one resolved argument;
            // the other arguments come from the scope in constructor order.
            AddMapFeatureRepository(get(), get(), get(), get(), get(), FeatureSetMapper(get()), get())
        }
    }

    private val featureStoreBindings = module {
        // Single, so the repository below and everything built inline with it is created once per
        // container.
        single {
            // The FeatureIdentifier and MapFeatureLayerMapper built here live as long as the one
            // MapIdentifyRepository, so every consumer of that repository shares them through it.
            MapIdentifyRepository(
                FeatureIdentifier(get(), MapFeatureLayerMapper()),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    // Kept as a separate module so that registerFeatureBindings can add it with includes.
    private val identifyToolBindings = module {
        // A single, so the classes that inject the ArcGISEventChannel share one channel.
        single { ArcGISEventChannel() }
    }

    /*
     * Factory functions that build the volume and forwarded-load features.
     */
    /**
     * ForwardedLoadReport builders
     */
    @JvmStatic
    private fun Scope.createDataFeature(params: ParametersHolder): ForwardedLoadReportRepository {
        // Callers must pass a SlideSheetKey via parametersOf (here or to the view model that asks
        // for this repository). get throws if none was given.
        val key = get<SlideSheetKey>()

        // The ForwardedLoadReport helper
        // is created fresh on each call.
        return ForwardedLoadReportRepository(
            ForwardedLoadLoader(ForwardedLoadReport(get<ResourceProvider>()), get(), get()),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            key
        )
    }

    // Extension builder registered as a factory; the scope is the receiver, so get needs no scope
    // prefix.
    @JvmStatic
    private fun Scope.createLayerFeature(params: ParametersHolder): VolumeOverviewRepository {
        // StatusReporter is built on each call from three resolved services, and the remaining
        // arguments take their types from the constructor positions they fill.
        return VolumeOverviewRepository(
            StatusReporter(
                get<ResourceProvider>(),
                get<ReportBuilder>(),
                get<DetailDataSource>()
            ),
            get(), get(), get(), get(), get(), get(), get(), get(), get(),
        )
    }

    // Registered as a factory, so every lookup runs this body and builds a new history repository.
    @JvmStatic
    private fun Scope.createSkogFeature(params: ParametersHolder): VolumeHistoryRepository {
        // component1 reads the first value passed through parametersOf and treats it as a
        // VolumeType. If no parameters were passed, the read fails. This lookup goes by position,
        // unlike the SlideSheetKey lookup in createDataFeature, which goes by type.
        val mode = params.component1<VolumeType>()
        // mode is passed first, followed by a VolumeReportBuilder created on each call from four
        // resolved services, and then the values the scope supplies for the remaining constructor
        // positions.
        return VolumeHistoryRepository(
            mode,
            VolumeReportBuilder(
                get<ResourceProvider>(),
                get<DateFormatter>(),
                get<ReportBuilder>(),
                get<DetailDataSource>()
            ),
            get(), get(), get(), get(), get(),
        )
    }

    // Builds the form engine and the job-related services:
    // the job service, fetcher and manager, each resolved from the scope.
    private lateinit var module: Module

    // Backs a single in registerJobBindings, so this runs once per container, and the JobExporter
    // built here is shared by every consumer of JobInfoRepository.
    private fun createJobService(scope: Scope, params: ParametersHolder): JobInfoRepository {
        return JobInfoRepository(
            JobExporter(
                scope.get(ResourceProvider::class, null, null) as ResourceProvider,
                scope.get(FormEngine::class, null, null) as FormEngine
            ),
            scope.get(EventChannel::class, null, null) as EventChannel,
            scope.get(SkogJobSource::class, null, null) as SkogJobSource,
            scope.get(CacheSource::class, null, null) as CacheSource,
            scope.get(MapLayerRepository::class, null, null) as MapLayerRepository,
            scope.get(ServiceOrderDataSource::class, null, null) as ServiceOrderDataSource,
            scope.get(AppInfo::class, null, null) as AppInfo,
            scope.get(AffiliationService::class, null, null) as AffiliationService
        )
    }

    /**
     * Its two job lookups are built here; every other dependency comes from the scope, so the scope decides
     * whether instances are shared with other factories in this object.
     */
    private fun createJobFetcher(scope: Scope, params: ParametersHolder): JobStatusRepository {
        // LocationSource and JobSource each wrap a JobStore. Because this builder backs the
        // JobStatusRepository single, both wrappers are built only once.
        return JobStatusRepository(
            LocationSource(scope.get(JobStore::class, null, null) as JobStore),
            JobSource(scope.get(JobStore::class, null, null) as JobStore),
            scope.get(LocationStore::class, null, null) as LocationStore,
            scope.get(SkogJobSource::class, null, null) as SkogJobSource,
            scope.get(OrderStatusDataSource::class, null, null) as OrderStatusDataSource,
            scope.get(FormEngine::class, null, null) as FormEngine,
            scope.get(SyncSettingsDataSource::class, null, null) as SyncSettingsDataSource
        )
    }

    /**
     * This resolves JobStatusRepository from the scope, the type that
     * createJobFetcher builds. The scope used here must therefore be able to
     * supply it, or this lookup fails.
     */
    private fun createJobManager(scope: Scope, params: ParametersHolder): PickJobRepository {
        // ResourceProvider, FormEngine and SettingsStore are each looked up more than once. Each
        // call is a separate lookup and returns one shared instance only if that type is declared
        // as a single. JobStatusRepository comes from the single registered just before this one,
        // and ItemLoader is built inline around its own FormEngine lookup.
        return PickJobRepository(
            ContractorOrderSubmission(
                scope.get(ResourceProvider::class, null, null) as ResourceProvider,
                scope.get(FormEngine::class, null, null) as FormEngine,
                ItemLoader(scope.get(FormEngine::class, null, null) as FormEngine),
                scope.get(ByteSizeFormat::class, null, null) as ByteSizeFormat
            ),
            scope.get(EventChannel::class, null, null) as EventChannel,
            scope.get(JobFetcher::class, null, null) as JobFetcher,
            scope.get(SkogJobSource::class, null, null) as SkogJobSource,
            scope.get(MapStateRepository::class, null, null) as MapStateRepository,
            scope.get(ClientRepository::class, null, null) as ClientRepository,
            scope.get(AffiliationService::class, null, null) as AffiliationService,
            scope.get(UserRepository::class, null, null) as UserRepository,
            scope.get(SettingsStore::class, null, null) as SettingsStore,
            scope.get(LibraryItemStore::class, null, null) as LibraryItemStore,
            scope.get(SettingsStore::class, null, null) as SettingsStore,
            scope.get(JobStatusRepository::class, null, null) as JobStatusRepository,
            scope.get(SyncSettingsDataSource::class, null, null) as SyncSettingsDataSource,
            scope.get(CacheSource::class, null, null) as CacheSource,
            scope.get(FeltLoggGoDataSource::class, null, null) as FeltLoggGoDataSource,
            scope.get(ResourceProvider::class, null, null) as ResourceProvider,
            scope.get(VsysIdSessionDataSource::class, null, null) as VsysIdSessionDataSource,
            scope.get(SettingsStore::class, null, null) as SettingsStore,
            scope.get(MapBackStack::class, null, null) as MapBackStack,
            scope.get(PrefKeys::class, null, null) as PrefKeys,
        )
    }

    /**
     * Factories that build the app's dependencies by resolving their collaborators from the given scope.
     */
    /**
     * Provides the pick client repository.
     */
    private fun createPickClient(scope: Scope, params: ParametersHolder) = PickClientRepository(
        PickClientSource(
            scope.get(FormEngine::class, null, null) as FormEngine,
            scope.get(ResourceProvider::class, null, null) as ResourceProvider,
            true
        ),
        scope.get(EventChannel::class, null, null) as EventChannel,
        scope.get(ClientRepository::class, null, null) as ClientRepository,
        scope.get(UserRepository::class, null, null) as UserRepository,
        scope.get(SettingsStore::class, null, null) as SettingsStore,
        scope.get(ContractorSource::class, null, null) as ContractorSource,
        scope.get(VsysIdSessionDataSource::class, null, null) as VsysIdSessionDataSource,
        scope.get(OrganizationClientPicker::class, null, null) as OrganizationClientPicker,
        scope.get(MapLayerRepository::class, null, null) as MapLayerRepository,
        scope.get(ContractorOrderRepository::class, null, null) as ContractorOrderRepository,
        scope.get(VsysIDClient::class, null, null) as VsysIDClient
    )

    // Shares its name with the SettingsController property above; the call with (this, it) in
    // registerJobBindings selects this function. PermissionChecker is built inline from a resolved
    // ResourceProvider, and every other argument comes from the scope.
    private fun createSettingsFeature(scope: Scope, params: ParametersHolder): OnBoardingRepository = OnBoardingRepository(
        PermissionChecker(scope.get(ResourceProvider::class, null, null) as ResourceProvider),
        scope.get(LibraryItemStore::class, null, null) as LibraryItemStore,
        scope.get(SettingsInteractor::class, null, null) as SettingsInteractor,
        scope.get(EventChannel::class, null, null) as EventChannel,
        scope.get(SettingsStore::class, null, null) as SettingsStore,
        scope.get(MapLayerRepository::class, null, null) as MapLayerRepository
    )

    /**
     * Builds a SnoozeAlertRepository. Its AlertSource is created per call from the settings and
     * tracking session, which with the event dependency come from the scope.
     */
    private fun createInspectionFeature(scope: Scope, params: ParametersHolder) = SnoozeAlertRepository(
        AlertSource(scope.get(SettingsStore::class, null, null) as SettingsStore, scope.get(TrackingSession::class, null, null) as TrackingSession),
        scope.get(SettingsStore::class, null, null) as SettingsStore,
        scope.get(EventChannel::class, null, null) as EventChannel,
        scope.get(TrackingSession::class, null, null) as TrackingSession
    )

    // This file holds the factory functions that build the feature, repository and
    // source bindings for the job and measurement modules, one function per binding.
    private fun createMeasurementTicketList(scope: Scope, params: ParametersHolder): MeasurementListRepository =
        MeasurementListRepository(
            ticketSource = MeasurementListDataSource(
                tickets = scope.get(),
                reportBuilder = scope.get(),
                jobs = scope.get(),
            ),
            featureStore = scope.get(),
            eventBus = scope.get(),
            skogdataSource = scope.get(),
            skogdataClient = scope.get(),
            jobSource = scope.get(),
        )

    // The formEngine given to SignStateBuilder is constructed here rather than resolved, and it is
    // the class in the engine package, not the core FormEngine that the other builders resolve.
    // Every other named argument is resolved by the type of its parameter.
    private fun createJobMFeature(scope: Scope, params: ParametersHolder): IntentProcessor =
        IntentProcessor(
            signStateBuilder = SignStateBuilder(
                repository = scope.get(),
                formEngine = no.callelor.feature.formengine.engine.FormEngine(scope.get()),
            ),
            workOrderService = scope.get(),
            skogJobSource = scope.get(),
            attachmentSource = scope.get(),
            eventChannel = scope.get(),
            mapLayerRepository = scope.get(),
            choices = scope.get(),
        )

    /**
     * MapLayerRepository is resolved twice, once for VolumeRepository and
     * once for the outer repository. Whether both get the same instance depends on how those types
     * are declared in the scope, not on this function.
     */
    private fun createJobLFeature(scope: Scope, params: ParametersHolder): ReportVolumeRepository =
        ReportVolumeRepository(
            messages = JobContext(scope.get()),
            assortmentStore = VolumeRepository(
                dataSource = JobContext(scope.get()),
                model = scope.get(),
            ),
            reportSource = LocationTracker(scope.get(), scope.get()),
            fileStore = SyncRunner(scope.get(), scope.get()),
            loadingState = scope.get(),
            dialogState = scope.get(),
            files = scope.get(),
            volumeSettings = ReportVolume(scope.get()),
            locationService = LocationService(),
            dataStore = scope.get(),
        )


    // Registers the job, pick-client, onboarding, snooze, measurement-ticket, signing and volume definitions.
    fun registerJobBindings(module: Module) {
        // Each explicit type argument fixes the key the definition is registered under, so
        // consumers must ask for that exact type. Singles are built on first lookup and then
        // reused.
        module.single<JobInfoRepository> { createJobService(this, it) }
        // This is the single that the JobStatusRepository lookup in createJobManager resolves to.
        module.single<JobStatusRepository> { createJobFetcher(this, it) }
        // Single, so the ContractorOrderSubmission and ItemLoader built inside createJobManager
        // exist once per container.
        module.single<PickJobRepository> { createJobManager(this, it) }
        // Factory. Each lookup creates a new PickClientRepository and PickClientSource, while the
        // OrganizationClientPicker inside is the single from registerBindings.
        module.factory<PickClientRepository> { createPickClient(this, it) }
        // Single, so the PermissionChecker inside the onboarding repository is built only once.
        module.single<OnBoardingRepository> { createSettingsFeature(this, it) }
        // Single, so its AlertSource is created once and shares the resolved settings and tracking
        // session with the outer repository.
        module.single<SnoozeAlertRepository> { createInspectionFeature(this, it) }
        // Factory. A new MeasurementListDataSource is made with each repository.
        module.factory<MeasurementListRepository> { createMeasurementTicketList(this, it) }
        // Factory, so each IntentProcessor comes with a new SignStateBuilder and a new
        // engine-package FormEngine.
        module.factory<IntentProcessor> { createJobMFeature(this, it) }
        // No-argument single: every lookup of WorkOrderChoices in this container returns the same
        // instance.
        module.single { WorkOrderChoices() }
        // Factory. Every lookup builds new JobContext, VolumeRepository, LocationTracker,
        // SyncRunner, ReportVolume and LocationService objects, including two separate JobContext
        // instances: one for the outer repository and one inside VolumeRepository.
        module.factory<ReportVolumeRepository> { createJobLFeature(this, it) }
    }
}

// Factory bodies: each one resolves its dependencies from the scope in order and builds the instance.

private fun createAdminSettingEditor(scope: Scope, params: ParametersHolder): EditRepository =
    EditRepository(
        scope.get<MachineRepository>(),
        scope.get<EventChannel>()
    )

/**
 * Nothing is built inline here; its one dependency comes from the scope.
 */
private fun createMachineParser(scope: Scope, params: ParametersHolder): MachineParser =
    MachineParser(
        scope.get<FileReporter>(),
    )

/**
 * Registered as a factory, so every LoginPresenter gets a new LoginUseCase built from the resolved
 * ResourceProvider and FormEngine.
 */
private fun createLoginPresenter(scope: Scope, params: ParametersHolder): LoginPresenter =
    LoginPresenter(
        LoginUseCase(scope.get<ResourceProvider>(), scope.get<FormEngine>()),
        scope.get<SkogDataSessionService>(),
        scope.get<EventChannel>(),
        scope.get<MapLayerRepository>(),
        scope.get<CommonDataSource>(),
        scope.get<SettingsStore>(),
        scope.get<ClientNameSource>()
    )

/**
 * Backs the VsysIdLoginManager single, so this body runs once per container and its
 * JobReportBuilder is never rebuilt.
 */
private fun createVsysIdLoginManager(scope: Scope, params: ParametersHolder): VsysIdLoginManager =
    VsysIdLoginManager(
        JobReportBuilder(scope.get<ResourceProvider>()),
        scope.get<VsysIdSessionDataSource>(),
        scope.get<ClientNameSource>(),
        scope.get<SettingsStore>(),
        scope.get<EventChannel>(),
        scope.get<MapLayerRepository>(),
        scope.get<VsysIDLoginCoordinator>(),
        scope.get<SkogDataSessionService>(),
        scope.get<VsysIdLegacyLoginRetirement>(),
        scope.get<UserRepository>()
    )

/**
 * Both dependencies come straight from the scope.
 */
private fun createKeyFiguresDetail(scope: Scope, params: ParametersHolder): KeyFiguresDetailUseCase =
    KeyFiguresDetailUseCase(
        scope.get<GoRepository>(),
        scope.get<SkogJobSource>(),
    )

// Factory definitions: each function builds one presenter, repository or model from the Koin scope.

private fun provideJobDetailsPresenter(scope: Scope, params: ParametersHolder): IncidentMapEditFeature = IncidentMapEditFeature(
	mapFeatureDataSource = scope.get(),
	locationServiceDataSource = scope.get(),
	remoteSource = scope.get(),
	navigation = scope.get(),
	mapEventDataSource = scope.get(),
	mapLayerRepository = scope.get(),
	resourceProvider = scope.get()
)

/**
 * RemainingTasksUiMapper is built here rather than fetched from the scope, so each repository gets
 * its own model; the other arguments are resolved by the type of each named constructor parameter.
 */
private fun provideRemainingTasksPresenter(scope: Scope, params: ParametersHolder): RemainingTasksRepository = RemainingTasksRepository(
	tasksRepository = RemainingTasksUiMapper(
		resources = scope.get()
	),
	eventChannel = scope.get(),
	remainingTasksDataSource = RemainingTasksDataSource(scope.get(), scope.get(), scope.get()),
	skogJobSource = scope.get(),
	cacheSource = scope.get(),
	orderStatusDataSource = scope.get(),
	mapEditor = scope.get()
)

/**
 * Every argument is matched by the type of its named parameter; as a factory, each lookup returns
 * a new editor.
 */
private fun provideRemainingTasksInteractor(scope: Scope, params: ParametersHolder): RemainingTaskMapEditor = RemainingTaskMapEditor(
	mapCreationLockDataSource = scope.get(),
	mapFeatureDataSource = scope.get(),
	feltLoggGoFeature = scope.get(),
	mapWorkflow = scope.get(),
	mapEventDataSource = scope.get(),
	eventChannel = scope.get(),
	mapLayerRepository = scope.get(),
	resourceProvider = scope.get()
)

/**
 * ForestFireContentFactory, ForestFireDataSource, JobRepository and FileStore are built inline on
 * every lookup. FileStore wraps the value that AppInfo.resolveFile returns for "pdf", so that
 * value is requested again each time.
 */
private fun provideJobListPresenter(scope: Scope, params: ParametersHolder): ForestFireRepository = ForestFireRepository(
	remoteSource = ForestFireContentFactory(
		resources = scope.get()
	),
	navigator = scope.get(),
	dataSource = ForestFireDataSource(scope.get(), scope.get()),
	jobSource = JobRepository(scope.get()),
	fileStore = FileStore(scope.get<AppInfo>().resolveFile("pdf")),
	progress = scope.get()
)

/**
 * TeamSource is constructed on every call with only a resource provider, and this
 * instance is not registered in the scope.
 */
private fun providePickContractorTeamPresenter(scope: Scope, params: ParametersHolder): PickContractorTeamRepository = PickContractorTeamRepository(
	teamSource = TeamSource(
		resourceProvider = scope.get()
	),
	teamDataSource = scope.get(),
	accountModel = scope.get(),
	navigator = scope.get(),
	clientPicker = scope.get()
)

/**
 * Each lookup creates a new UnzipPresenter, with all three collaborators resolved by parameter
 * type.
 */
private fun provideUnzipPresenter(scope: Scope, params: ParametersHolder): UnzipPresenter = UnzipPresenter(
	eventChannel = scope.get(),
	zipDataSource = scope.get(),
	mapLayerRepository = scope.get(),
)

/**
 * Built on every lookup, with all four collaborators taken from the scope and nothing constructed
 * inline.
 */
private fun provideFileViewerPresenter(scope: Scope, params: ParametersHolder): FileViewerRepository = FileViewerRepository(
	eventBus = scope.get(),
	fileTypeDetector = scope.get(),
	notifier = scope.get(),
	commonFileSource = scope.get()
)

/**
 * MeasurementDetailSource is created for each repository from three resolved values; tickets,
 * eventChannel and jobs come straight from the scope.
 */
private fun provideMeasurementTicketDetailPresenter(scope: Scope, params: ParametersHolder): MeasurementDetailRepository = MeasurementDetailRepository(
	source = MeasurementDetailSource(
		source = scope.get(),
		iconMapper = scope.get(),
		tableMapper = scope.get()
	),
	tickets = scope.get(),
	eventChannel = scope.get(),
	jobs = scope.get()
)

/**
 * Koin's get throws when a type has no definition, so both dependencies must be registered
 * before this runs.
 */
private fun provideContactSupportPresenter(scope: Scope, params: ParametersHolder): ContactSupportDependencies = ContactSupportDependencies(
	provider = scope.get(),
	eventChannel = scope.get(),
)

/**
 * Factory with one scope-resolved dependency, so every lookup returns a new MachineSettingsModel.
 */
private fun provideMachineSettingsModel(scope: Scope, params: ParametersHolder): MachineSettingsModel = MachineSettingsModel(
	resourceProvider = scope.get()
)
