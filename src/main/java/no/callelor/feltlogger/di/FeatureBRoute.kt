/*
 * Declares a Koin module that tells the container how to build the remote data sources, the native
 * bridge, the backend client and the device-login classes. Each get() fills a constructor argument
 * from the container, chosen by that parameter's type. Definitions marked single are created once
 * and then shared, so any state they hold, such as the bridge, the event flow or the handle
 * holder, is common to every consumer. Factory definitions build a new instance each time they are
 * resolved. Resolution is lazy, so the order of declarations does not matter, but a missing
 * dependency only fails when it is first requested.
 */
package no.callelor.feltlogger.di

import no.callelor.feature.admin.settings.domain.AdminSettingsApi
import no.callelor.feature.formengine.config.FormWidgetConfig
import no.callelor.feltlogger.datasources.remote.AppConfig
import no.callelor.feltlogger.datasources.remote.AppConfigLoader
import no.callelor.feltlogger.datasources.remote.ConfigStore
import no.callelor.feltlogger.datasources.remote.ContractorOrderRepository
import no.callelor.feltlogger.datasources.remote.EgenkontrollRepository
import no.callelor.feltlogger.datasources.remote.EnabledSkogFeaturesService
import no.callelor.feltlogger.datasources.remote.FeltLoggGoDataSource
import no.callelor.feltlogger.datasources.remote.FileReporter
import no.callelor.feltlogger.datasources.remote.FileStore
import no.callelor.feltlogger.datasources.remote.FormConfigSource
import no.callelor.feltlogger.datasources.remote.FormDefinition
import no.callelor.feltlogger.datasources.remote.GoAdminSettingImpl
import no.callelor.feltlogger.datasources.remote.GoDataSource
import no.callelor.feltlogger.datasources.remote.GoDataSource2
import no.callelor.feltlogger.datasources.remote.GoDataSourceHolder
import no.callelor.feltlogger.datasources.remote.GoRepository
import no.callelor.feltlogger.datasources.remote.GoServiceFacade
import no.callelor.feltlogger.datasources.remote.MapBridge
import no.callelor.feltlogger.datasources.remote.MeasuringTicketsDataSource
import no.callelor.feltlogger.datasources.remote.NotesStore
import no.callelor.feltlogger.datasources.remote.OrgConfigDataSource
import no.callelor.feltlogger.datasources.remote.OrganizationClientsService
import no.callelor.feltlogger.datasources.remote.PbReportService
import no.callelor.feltlogger.datasources.remote.ProductionReportDataSource
import no.callelor.feltlogger.datasources.remote.ServiceController
import no.callelor.feltlogger.datasources.remote.ServiceHolder
import no.callelor.feltlogger.datasources.remote.ServiceOrderDataSource
import no.callelor.feltlogger.datasources.remote.SettingsService
import no.callelor.feltlogger.datasources.remote.SkogdataExportSource
import no.callelor.feltlogger.datasources.remote.SyncSettingsDataSource
import no.callelor.feltlogger.datasources.remote.SyncStore
import no.callelor.feltlogger.datasources.remote.TokenRepository
import no.callelor.feltlogger.datasources.remote.VolumeHistoryRequest
import no.callelor.feltlogger.datasources.remote.VolumeService
import no.callelor.feltlogger.datasources.remote.VsysIdAuthRepository
import no.callelor.feltlogger.datasources.remote.WorkOrderService
import no.callelor.feltlogger.datasources.go.init.GoCallbackHandler
import no.callelor.feltlogger.datasources.go.init.GoLocationHolder
import no.callelor.feltlogger.datasources.go.init.GoNativeBridge
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.vsysid.DeviceLoginClient
import no.callelor.feltlogger.datasources.vsysid.VsysIDClient
import no.callelor.feltlogger.datasources.vsysid.VsysIDHandleHolder
import no.callelor.feltlogger.datasources.vsysid.VsysIdPlatform
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Passing false as createdAtStart means the singles here are built on first request rather than
 * when Koin starts. Any constructor side effects of GoNativeBridge or BackendClient therefore
 * happen at their first injection.
 */
val goModule = module(false) {
    // As a factory, each injection gets its own ServiceHolder, so anything stored in one is not
    // seen by other consumers.
    factory { ServiceHolder() }
    factory { ConfigStore(get(), get()) }
    // Registered under FormWidgetConfig only, so code must ask for the interface; requesting
    // FormConfigSource directly finds no definition.
    single<FormWidgetConfig> { FormConfigSource(get(), get(), get()) }
    factory { EgenkontrollRepository(get(), get()) }
    factory { VolumeHistoryRequest(get()) }
    factory { ProductionReportDataSource(get()) }
    factory { VolumeService(get()) }
    factory { NotesStore(get()) }
    factory { TokenRepository(get(), get()) }
    // GoNativeBridge down to GoDataSource are all singles, so each has one shared instance once it
    // is created.
    single { GoNativeBridge(get(), get()) }
    single { BackendClient(get()) }
    single { ServiceController(get()) }
    single { AppConfig(get()) }
    single { GoCallbackHandler(get(), get(), get(), get()) }
    single { GoLocationHolder() }
    single { EventFlow() }
    single { GoDataSource(get(), get()) }
    factory { FileStore(get()) }
    factory { MapBridge(get(), get()) }
    factory { WorkOrderService(get()) }
    factory { FormDefinition(get()) }
    factory { ServiceOrderDataSource(get()) }
    // Kept as a single, so every class that injects AppConfigLoader receives the same loader.
    single { AppConfigLoader(get(), get()) }
    factory { SettingsService(get(), get()) }
    factory { FeltLoggGoDataSource(get()) }
    factory { GoDataSource2(get()) }
    factory { FileReporter(get()) }
    factory { PbReportService(get()) }
    factory { GoServiceFacade(get(), get()) }
    single { VsysIDHandleHolder() }
    // Also resolvable as VsysIDClient and DeviceLoginClient
    factory {
        // The platform value is read each time a repository is created. Because this is a factory,
        // each request for any of the three bound types builds a separate repository.
        VsysIdAuthRepository(get(), get(), get<VsysIdPlatform>().value())
    } binds arrayOf(VsysIDClient::class, DeviceLoginClient::class)
    factory { ContractorOrderRepository(get(), get()) }
    factory { GoRepository(get(), get()) }
    factory { OrganizationClientsService(get()) }
    factory { SkogdataExportSource(get(), get()) }
    factory { MeasuringTicketsDataSource(get()) }
    factory { SyncStore(get(), get()) }
    factory { EnabledSkogFeaturesService(get()) }
    factory { OrgConfigDataSource(get()) }
    factory { GoDataSourceHolder(get()) }
    factory { SyncSettingsDataSource(get(), get()) }
    // Bound to AdminSettingsApi only, with a new GoAdminSettingImpl for each injection.
    factory<AdminSettingsApi> { GoAdminSettingImpl(get(), get(), get()) }
}
