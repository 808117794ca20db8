package no.callelor.feltlogger.di

import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.maplayers.MapLayerRepository
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.featurestore.data.local.FeatureStore
import no.callelor.feature.formengine.domain.contract.FormEngineContract
import no.callelor.feature.formengine.domain.contract.FormLookup
import no.callelor.feature.formengine.domain.contract.FormSubmitter
import no.callelor.feature.formengine.engine.FormEngine
import no.callelor.feature.formengine.engine.FormWidgetConfig
import no.callelor.feature.location.data.LocationServiceDataSource
import no.callelor.feltlogger.app.forms.control.ControlFileRepository
import no.callelor.feltlogger.app.forms.data.FormDataStore
import no.callelor.feltlogger.attachments.sync.AttachmentSyncer
import no.callelor.feltlogger.app.forms.engine.FormEngineImpl
import no.callelor.feltlogger.app.forms.engine.FormLookupImpl
import no.callelor.feltlogger.flow.ReportSubmitter
import no.callelor.feltlogger.tracking.TrackerService
import no.callelor.feltlogger.credentials.RemoveCredentialsUseCase
import no.callelor.feltlogger.credentials.update.UpdateCredentials
import no.callelor.feltlogger.core.service.tracking.NotificationHelper
import no.callelor.feltlogger.accuracy.TrackingSession
import no.callelor.feltlogger.datasources.attachments.AttachmentRepository
import no.callelor.feltlogger.datasources.clients.ClientRepository
import no.callelor.feltlogger.datasources.contractors.ContractorSource
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.files.FileStorageDataSource
import no.callelor.feltlogger.datasources.files.JobFileLocationService
import no.callelor.feltlogger.datasources.remote.EgenkontrollRepository
import no.callelor.feltlogger.datasources.remote.GoDataSource2
import no.callelor.feltlogger.datasources.remote.VolumeHistoryRequest
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.skogdata.attachments.SkogDataAttachmentSource
import no.callelor.feltlogger.datasources.skogdata.job.OrderStatusDataSource
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobRepository
import no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
import no.callelor.feltlogger.datasources.skogdata.logout.SkogDataSessionService
import no.callelor.feltlogger.datasources.skogdata.logout.UserRepository
import no.callelor.feltlogger.datasources.sync.config.ConfigStore
import no.callelor.feltlogger.datasources.upload.UploadDataSource
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionDataSource
import no.callelor.feltlogger.features.job.pickclient.OrganizationClientPicker
import no.callelor.library.feature.common.datasource.CommonDataSource
import no.callelor.library.feature.common.stats.StatsReporter as CommonFeatureStore
import no.callelor.library.items.LibraryItemStore
import no.callelor.library.feltboks.source.FeltBoksDataSource as PositionTracker
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

// Koin module that wires up the feature dependencies.
val module: Module = module(false) { registerBindings(this) }

/**
 * Every get here passes no qualifier and no parameters, so each dependency needs a default,
 * unqualified binding. A missing binding throws only when this provider runs, not when the module
 * is loaded.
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
 * Builds RemoveCredentialsUseCase. It needs UserRepository, PositionTracker,
 * SkogDataSessionService and FeatureStore to be resolvable.
 */
private fun provideSessionService(scope: Scope, params: ParametersHolder) =
  RemoveCredentialsUseCase(
    scope.get(UserRepository::class, null, null) as UserRepository,
    scope.get(PositionTracker::class, null, null) as PositionTracker,
    scope.get(SkogDataSessionService::class, null, null) as SkogDataSessionService,
    scope.get(FeatureStore::class, null, null) as FeatureStore
  )

/**
 * Builds TrackerService from location, library item, tracking session, notification, settings,
 * feature store and event dependencies. Each is resolved by its class alone.
 */
private fun provideFeatureSync(scope: Scope, params: ParametersHolder) = TrackerService(
  scope.get(LocationServiceDataSource::class, null, null) as LocationServiceDataSource,
  scope.get(LibraryItemStore::class, null, null) as LibraryItemStore,
  scope.get(TrackingSession::class, null, null) as TrackingSession,
  scope.get(NotificationHelper::class, null, null) as NotificationHelper,
  scope.get(SettingsStore::class, null, null) as SettingsStore,
  scope.get(CommonFeatureStore::class, null, null) as CommonFeatureStore,
  scope.get(EventChannel::class, null, null) as EventChannel
)

/**
 * Builds UpdateCredentials. It needs both the SkogDataSessionService and the
 * VsysIdSessionDataSource bindings, along with contractor, user, client and position sources.
 */
private fun provideLayerCatalog(scope: Scope, params: ParametersHolder) = UpdateCredentials(
  scope.get(ContractorSource::class, null, null) as ContractorSource,
  scope.get(UserRepository::class, null, null) as UserRepository,
  scope.get(ClientRepository::class, null, null) as ClientRepository,
  scope.get(PositionTracker::class, null, null) as PositionTracker,
  scope.get(SkogDataSessionService::class, null, null) as SkogDataSessionService,
  scope.get(VsysIdSessionDataSource::class, null, null) as VsysIdSessionDataSource
)

/**
 * Builds ControlFileRepository from the config, upload and user sources.
 */
private fun provideRemoteSource(scope: Scope, params: ParametersHolder) = ControlFileRepository(
  scope.get(ConfigStore::class, null, null) as ConfigStore,
  scope.get(UploadDataSource::class, null, null) as UploadDataSource,
  scope.get(UserRepository::class, null, null) as UserRepository
)

/**
 * provideFormEngine requests AttachmentSyncer by its concrete class, so a binding for that exact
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
 * Asking for FormEngineContract means that resolving this store also resolves the whole form
 * engine and its AttachmentSyncer.
 */
private fun provideFormDataStore(scope: Scope, params: ParametersHolder) = FormDataStore(
  scope.get(SkogDataAttachmentSource::class, null, null) as SkogDataAttachmentSource,
  scope.get(FormEngineContract::class, null, null) as FormEngineContract,
  scope.get(EgenkontrollRepository::class, null, null) as EgenkontrollRepository
)

/**
 * Declared as FormEngineContract, so callers such as provideFormDataStore can resolve it by that
 * interface. It needs AttachmentSyncer, which provideDataRepository builds. If any dependency in
 * that chain asks for FormEngineContract again, resolution cannot finish.
 */
private fun provideFormEngine(scope: Scope, params: ParametersHolder): FormEngineContract = FormEngineImpl(
  scope.get(SkogJobSource::class, null, null) as SkogJobSource,
  scope.get(AttachmentSyncer::class, null, null) as AttachmentSyncer,
  scope.get(JobFileLocationService::class, null, null) as JobFileLocationService,
  scope.get(FormWidgetConfig::class, null, null) as FormWidgetConfig,
  scope.get(EgenkontrollRepository::class, null, null) as EgenkontrollRepository,
  scope.get(VolumeHistoryRequest::class, null, null) as VolumeHistoryRequest,
  scope.get(FormEngine::class, null, null) as FormEngine,
  scope.get(OrderStatusDataSource::class, null, null) as OrderStatusDataSource
)

/**
 * FormLookupImpl is handed out only as FormLookup, and its single dependency is GoDataSource2.
 */
private fun provideFormLookup(scope: Scope, params: ParametersHolder): FormLookup = FormLookupImpl(
  scope.get(GoDataSource2::class, null, null) as GoDataSource2
)

/**
 * ReportSubmitter is handed out as FormSubmitter. It resolves OrderStatusDataSource the same way
 * provideFormEngine does.
 */
private fun provideFormSubmitter(scope: Scope, params: ParametersHolder): FormSubmitter = ReportSubmitter(
  scope.get(SkogJobRepository::class, null, null) as SkogJobRepository,
  scope.get(OrderStatusDataSource::class, null, null) as OrderStatusDataSource
)
