/*
 * Registers three feature definitions in a Koin module: one shared GnssReceiverManager, plus a new
 * JobViewModel or MachineSettingsViewModel on each request. Each definition lambda passes its Koin
 * scope and parameters to a private builder, which resolves every constructor dependency from that
 * scope. Calling featureModules() resolves nothing. Lookups happen only when a definition is first
 * requested, so every type used here must already be registered in a loaded module by then, or
 * that lookup fails.
 */
package no.callelor.feltlogger.di

import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.map.MapLayerRepository
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.location.service.LocationServiceDataSource
import no.callelor.feltlogger.datasources.ConveyorUpdateDataSource
import no.callelor.feltlogger.datasources.contractor.ContractorSource
import no.callelor.feltlogger.datasources.remote.AppConfig
import no.callelor.feltlogger.datasources.remote.AppConfigLoader
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.go.init.GoLocationHolder
import no.callelor.feltlogger.datasources.go.init.GoNativeBridge
import no.callelor.feltlogger.datasources.runner.CoroutineRunner
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.sync.config.ConfigStore
import no.callelor.feltlogger.datasources.upload.UploadDataSource
import no.callelor.feltlogger.debuginfo.GnssReceiverManager
import no.callelor.feltlogger.debuginfo.LabelProvider
import no.callelor.feltlogger.cache.warmup.MachineDataLoader
import no.callelor.feltlogger.features.job.attachments.AttachmentSync
import no.callelor.feltlogger.features.job.attachment.JobViewModel
import no.callelor.feltlogger.features.settings.machine.MachineSettingsSource
import no.callelor.feltlogger.features.settings.machine.MachineSettingsViewModel
import no.callelor.feltlogger.tracking.JobFeature
import no.callelor.library.flow.MachineSettingsRepository as AppSettingsStore
import no.callelor.library.data.controlfile.ControlFileSearch
import no.callelor.library.data.controlfile.source.ControlFileSource
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Builds the manager from twenty-one arguments. All but one come from scope lookups made in the
 * order the constructor takes them.
 */
private fun createGnssReceiverManager(
    scope: Scope,
    params: ParametersHolder
): GnssReceiverManager {
    // LabelProvider is constructed here rather than looked up, so it is not shared through Koin.
    // ResourceProvider is requested again below as the manager's own argument.
    val labelProvider = LabelProvider(scope.get<ResourceProvider>())
    val coroutineRunner = scope.get<CoroutineRunner>()
    val contractorSource = scope.get<ContractorSource>()
    val eventChannel = scope.get<EventChannel>()
    val jobFeature = scope.get<JobFeature>()
    val controlFileSource = scope.get<ControlFileSource>()
    val goInitializer = scope.get<GoInitializer>()
    val appUptimeDataSource = scope.get<LocationServiceDataSource>()
    val userPersistDataSource = scope.get<AppSettingsStore>()
    val activeUploadDataSource = scope.get<UploadDataSource>()
    val logCollectionDataSource = scope.get<ConfigStore>()
    val mapLayerRepository = scope.get<MapLayerRepository>()
    val appPreferenceDataSource = scope.get<SettingsStore>()
    val machineDataLoader = scope.get<MachineDataLoader>()
    val resourceProvider = scope.get<ResourceProvider>()
    val appConfig = scope.get<AppConfig>()
    val appConfigLoader = scope.get<AppConfigLoader>()
    val conveyorUpdateDataSource = scope.get<ConveyorUpdateDataSource>()
    val goNativeBridge = scope.get<GoNativeBridge>()
    val goLocationHolder = scope.get<GoLocationHolder>()
    val controlFileSearch = scope.get<ControlFileSearch>()
    // Arguments are positional. Adding a constructor parameter needs both a new lookup above and
    // an argument in the matching position here.
    return GnssReceiverManager(
        labelProvider,
        coroutineRunner,
        contractorSource,
        eventChannel,
        jobFeature,
        controlFileSource,
        goInitializer,
        appUptimeDataSource,
        userPersistDataSource,
        activeUploadDataSource,
        logCollectionDataSource,
        mapLayerRepository,
        appPreferenceDataSource,
        machineDataLoader,
        resourceProvider,
        appConfig,
        appConfigLoader,
        conveyorUpdateDataSource,
        goNativeBridge,
        goLocationHolder,
        controlFileSearch
    )
}

/**
 * Wraps the AttachmentSync looked up from the scope in a new view model.
 */
private fun createJobViewModel(
    scope: Scope,
    params: ParametersHolder
): JobViewModel {
    return JobViewModel(
        scope.get<AttachmentSync>()
    )
}

/**
 * Wraps the MachineSettingsSource looked up from the scope in a new view model.
 */
private fun createMachineSettings(
    scope: Scope,
    params: ParametersHolder
): MachineSettingsViewModel {
    return MachineSettingsViewModel(
        scope.get<MachineSettingsSource>()
    )
}

/**
 * createdAtStart is false, so the single below is built lazily on its first request rather than
 * when Koin starts.
 */
fun featureModules(): Module = module(false) {
    // single keeps one manager for the whole Koin context, so every consumer shares the same
    // instance and its state.
    single { createGnssReceiverManager(this, it) }
    // factory builds a fresh view model on every lookup. Neither view model is cached by this
    // module.
    factory { createJobViewModel(this, it) }
    factory { createMachineSettings(this, it) }
}
