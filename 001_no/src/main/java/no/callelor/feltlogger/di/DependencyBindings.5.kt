package no.callelor.feltlogger.di

import no.callelor.common.model.app.AppInfo
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.feature.formengine.config.FormEngineConfig
import no.callelor.feature.formengine.domain.FormWidget
import no.callelor.feature.formengine.domain.FormEngineState
import no.callelor.feature.formengine.domain.FormEngine
import no.callelor.feature.formengine.domain.support.FormSupportRepository
import no.callelor.feature.formengine.presentation.FormEngineFacade
import no.callelor.feature.formengine.presentation.FormFieldMapper
import no.callelor.feature.formengine.presentation.FormValidator
import no.callelor.feature.formengine.presentation.DefaultFormValidator
import no.callelor.feature.formengine.presentation.handlers.FormInputHandler
import no.callelor.feature.formengine.presentation.handlers.FormEditHandler
import no.callelor.feature.formengine.presentation.handlers.FormFinishHandler
import no.callelor.feature.formengine.presentation.map.FormMapHelper
import no.callelor.feature.formengine.presentation.dates.FormDateHelper
import no.callelor.feature.formengine.presentation.defaults.FormDefaults
import no.callelor.feltlogger.datasources.remote.FeltLoggGoDataSource
import no.callelor.feltlogger.datasources.remote.ServiceOrderDataSource
import no.callelor.feltlogger.datasources.remote.SyncSettingsDataSource
import no.callelor.feltlogger.datasources.skogdata.job.OrderStatusDataSource
import no.callelor.feltlogger.datasources.skogdata.job.JobRecordSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionDataSource
import no.callelor.feltlogger.features.job.pickclient.OrganizationClientPicker
import no.callelor.feltlogger.features.job.jobinfo.JobInfoRepository
import no.callelor.feltlogger.features.job.export.JobExporter
import no.callelor.feltlogger.features.job.clientselection.status.JobStatusRepository
import no.callelor.feltlogger.features.job.pick.status.JobFormHelper
import no.callelor.feltlogger.features.job.clientselection.PickJobRepository
import no.callelor.feltlogger.features.job.order.ContractorOrderSubmission
import no.callelor.feltlogger.plan.ByteSizeFormat
import no.callelor.feltlogger.cache.warmup.CacheWarmer
import no.callelor.feltlogger.core.cache.local.LocalJobStore
import no.callelor.feltlogger.core.cache.sync.CacheSyncCoordinator
import no.callelor.feltlogger.datasources.cache.CacheSource
import no.callelor.feltlogger.datasources.map.state.MapStateRepository
import no.callelor.feltlogger.datasources.clients.ClientRepository
import no.callelor.feltlogger.datasources.skogdata.affiliation.AffiliationService
import no.callelor.feltlogger.datasources.skogdata.logout.UserRepository
import no.callelor.feltlogger.features.settings.settings.SettingsInteractor
import no.callelor.library.items.LibraryItemStore
import no.callelor.library.session.SessionProvider
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.remainingtasks.RemainingTasksDataSource
import no.callelor.feltlogger.datasources.location.LocationStore
import no.callelor.library.feature.common.repository.CommonFeatureRepository
import no.callelor.library.feature.common.format.DateFormatter
import no.callelor.library.feature.common.datasource.CommonDataSource

// Builds the form engine and the job-related services:
// the job service, fetcher, worker and manager, each resolved from the scope.
object DependencyBindings {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, because
     * lateinit has no default value.
     */
    private lateinit var module: org.c.b.g.a

    /**
     * Each lookup result is cast with `as` to a non-null type. A binding of the wrong type throws
     * ClassCastException, and a null result throws, both when this factory runs rather than at
     * startup.
     */
    private fun createFormEngine(scope: org.c.b.m.a, params: org.c.b.i.a): FormEngineFacade {
        // FormFieldMapper, FormDateHelper, FormMapHelper, FormDefaults and DefaultFormValidator
        // are created fresh on every call. Only the remaining arguments come from the scope.
        return FormEngineFacade(
            FormFieldMapper(
                scope.a(ResourceProvider::class, null, null) as ResourceProvider,
                scope.a(DateFormatter::class, null, null) as DateFormatter,
                scope.a(FormEngine::class, null, null) as FormEngine
            ),
            scope.a(FormWidget::class, null, null) as FormWidget,
            scope.a(MapLayerRepository::class, null, null) as MapLayerRepository,
            FormDateHelper(
                scope.a(ResourceProvider::class, null, null) as ResourceProvider,
                scope.a(DateFormatter::class, null, null) as DateFormatter
            ),
            FormMapHelper(
                scope.a(ResourceProvider::class, null, null) as ResourceProvider,
                scope.a(MapLayerRepository::class, null, null) as MapLayerRepository
            ),
            FormDefaults(),
            scope.a(CommonDataSource::class, null, null) as CommonDataSource,
            DefaultFormValidator() as FormValidator,
            scope.a(EventChannel::class, null, null) as EventChannel,
            scope.a(FormEngineConfig::class, null, null) as FormEngineConfig,
            scope.a(AppInfo::class, null, null) as AppInfo,
            scope.a(FormEngineState::class, null, null) as FormEngineState,
            scope.a(CommonFeatureRepository::class, null, null) as CommonFeatureRepository,
            scope.a(FormSupportRepository::class, null, null) as FormSupportRepository,
            scope.a(FormInputHandler::class, null, null) as FormInputHandler,
            scope.a(FormEditHandler::class, null, null) as FormEditHandler,
            scope.a(FormFinishHandler::class, null, null) as FormFinishHandler,
        )
    }

    /**
     * JobExporter is constructed inline from the scope's ResourceProvider and FormEngine, so every
     * JobInfoRepository built here holds a separate exporter.
     */
    private fun createJobService(scope: org.c.b.m.a, params: org.c.b.i.a): JobInfoRepository {
        // Arguments are positional and must match the JobInfoRepository constructor's parameter
        // order.
        return JobInfoRepository(
            JobExporter(
                scope.a(ResourceProvider::class, null, null) as ResourceProvider,
                scope.a(FormEngine::class, null, null) as FormEngine
            ),
            scope.a(EventChannel::class, null, null) as EventChannel,
            scope.a(SkogJobSource::class, null, null) as SkogJobSource,
            scope.a(CacheSource::class, null, null) as CacheSource,
            scope.a(SessionProvider::class, null, null) as SessionProvider,
            scope.a(MapLayerRepository::class, null, null) as MapLayerRepository,
            scope.a(ServiceOrderDataSource::class, null, null) as ServiceOrderDataSource,
            scope.a(AppInfo::class, null, null) as AppInfo,
            scope.a(FeltLoggGoDataSource::class, null, null) as FeltLoggGoDataSource,
            scope.a(AffiliationService::class, null, null) as AffiliationService
        )
    }

    /**
     * Every dependency of JobStatusRepository is taken from the scope, so the scope decides
     * whether instances are shared with other factories in this object.
     */
    private fun createJobFetcher(scope: org.c.b.m.a, params: org.c.b.i.a): JobStatusRepository {
        return JobStatusRepository(
            scope.a(LocalJobStore::class, null, null) as LocalJobStore,
            scope.a(JobRecordSource::class, null, null) as JobRecordSource,
            scope.a(LocationStore::class, null, null) as LocationStore,
            scope.a(SkogJobSource::class, null, null) as SkogJobSource,
            scope.a(OrderStatusDataSource::class, null, null) as OrderStatusDataSource,
            scope.a(FormEngine::class, null, null) as FormEngine,
            scope.a(SyncSettingsDataSource::class, null, null) as SyncSettingsDataSource
        )
    }

    /**
     * This needs only ResourceProvider and FormEngine. createJobManager also resolves
     * JobFormHelper from the scope, so that lookup depends on the binding this factory backs.
     */
    private fun createJobWorker(scope: org.c.b.m.a, params: org.c.b.i.a): JobFormHelper {
        return JobFormHelper(
            scope.a(ResourceProvider::class, null, null) as ResourceProvider,
            scope.a(FormEngine::class, null, null) as FormEngine
        )
    }

    /**
     * This resolves JobFormHelper and JobStatusRepository from the scope, the same types that
     * createJobWorker and createJobFetcher build. The scope used here must therefore be able to
     * supply both, or this lookup fails.
     */
    private fun createJobManager(scope: org.c.b.m.a, params: org.c.b.i.a): PickJobRepository {
        // ContractorOrderSubmission is built inline, so each call gets its own instance rather
        // than one from the scope. Arguments are positional and must follow the PickJobRepository
        // constructor's parameter order.
        return PickJobRepository(
            ContractorOrderSubmission(
                scope.a(ResourceProvider::class, null, null) as ResourceProvider,
                scope.a(FormEngine::class, null, null) as FormEngine,
                scope.a(JobFormHelper::class, null, null) as JobFormHelper,
                scope.a(ByteSizeFormat::class, null, null) as ByteSizeFormat
            ),
            scope.a(EventChannel::class, null, null) as EventChannel,
            scope.a(CacheWarmer::class, null, null) as CacheWarmer,
            scope.a(SkogJobSource::class, null, null) as SkogJobSource,
            scope.a(MapStateRepository::class, null, null) as MapStateRepository,
            scope.a(ClientRepository::class, null, null) as ClientRepository,
            scope.a(AffiliationService::class, null, null) as AffiliationService,
            scope.a(UserRepository::class, null, null) as UserRepository,
            scope.a(SettingsInteractor::class, null, null) as SettingsInteractor,
            scope.a(LibraryItemStore::class, null, null) as LibraryItemStore,
            scope.a(SettingsStore::class, null, null) as SettingsStore,
            scope.a(JobStatusRepository::class, null, null) as JobStatusRepository,
            scope.a(CacheSyncCoordinator::class, null, null) as CacheSyncCoordinator,
            scope.a(CacheSource::class, null, null) as CacheSource,
            scope.a(RemainingTasksDataSource::class, null, null) as RemainingTasksDataSource,
            scope.a(ResourceProvider::class, null, null) as ResourceProvider,
            scope.a(VsysIdSessionDataSource::class, null, null) as VsysIdSessionDataSource,
            scope.a(OrganizationClientPicker::class, null, null) as OrganizationClientPicker
        )
    }

}
