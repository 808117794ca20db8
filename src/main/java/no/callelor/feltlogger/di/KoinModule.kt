/*
 * Declares the Koin module that wires the app's objects together: `single` definitions are built
 * once, lazily, on first lookup and then shared, while `factory` definitions build a new instance
 * on every lookup. Definitions resolve each other through `get`, so their order in this block does
 * not matter, but every requested type must be registered in some module of the same Koin
 * container or the lookup fails when first made. Several bindings expose an object only under an
 * interface type, so it cannot be looked up by its concrete class.
 */
package no.callelor.feltlogger.di

import io.github.a.a.c_2
import no.callelor.common.model.appinfo.AppInfo
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.common.model.remote.RemoteSource
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.data.core.source.remote.RemoteSourceImpl
import no.callelor.feature.formengine.core.FormEngine
import no.callelor.feature.loader.FeatureLoader
import no.callelor.feltlogger.AppPreferences
import no.callelor.feltlogger.ApplicationLifecycle
import no.callelor.feltlogger.datasources.coroutines.CoroutineRunner
import no.callelor.feltlogger.datasources.forms.FormDataSource
import no.callelor.feltlogger.datasources.forms.FormStorage
import no.callelor.feltlogger.datasources.remote.AppConfigLoader
import no.callelor.feltlogger.datasources.remote.ServiceController
import no.callelor.feltlogger.datasources.remoteapi.RemoteApiImpl
import no.callelor.feltlogger.datasources.vsysid.VsysIDGoSessionSeeder
import no.callelor.feltlogger.datasources.vsysid.VsysIdLoginNoticeSender
import no.callelor.feltlogger.debuginfo.AppContext
import no.callelor.feltlogger.debuginfo.session.SessionHolder
import no.callelor.feltlogger.features.navigation.NavigationEventSource
import no.callelor.library.feltboks.FeltBoksAutoReportFileQueries as ConnectivityChecker
import no.callelor.library.feltboks.FeltBoksQueries as LibraryOptions
import no.callelor.library.feltboks.source.FeltBoksDataSource as PositionTracker
import no.callelor.library.cache.sync.FileCacheRepository as SyncRunner
import no.callelor.library.feltboks.store.provider.ConnectionProvider as RemoteApi
import no.callelor.library.core.storage.LocalStore
import no.callelor.library.feature.common.datasource.DatasourceAdapter
import no.callelor.library.items.LibraryItemStore
import no.callelor.library.crashlytics.CalleLorCrashlytics as DatabaseConfig
import no.callelor.library.logging.DatabasePathResolver
import no.callelor.library.logging.LibraryLogger
import no.callelor.library.logging.LogDatabaseListener
import no.callelor.library.logging.database.LogDatabaseHolder
import org.koin.core.module.Module
import org.koin.dsl.module

val appModule: Module = module {
    single { PositionTracker(get<LibraryOptions>()) }

    single { LocalStore() }

    // One `CoroutineRunner` is shared by `SessionHolder`, `NavigationEventSource` and
    // `ApplicationLifecycle` below.
    single { CoroutineRunner() }

    single<MapLayerRepository> { SessionHolder(get<CoroutineRunner>()) }

    single<EventChannel> { NavigationEventSource(get<CoroutineRunner>()) }

    // Each lookup gets a new `FeatureLoader`, but all of them share the single
    // `MapLayerRepository`.
    factory { FeatureLoader(get<MapLayerRepository>(), get<ResourceProvider>()) }

    // Because this is a single, the listener is passed to `c_2.a` only once per container, the
    // first time `LibraryLogger` is requested; if nothing asks for the logger, neither step runs.
    single {
        val appContext = get<AppContext>()
        val pathResolver = get<DatabasePathResolver>()
        // The logger writes to its own database file
        val database = LogDatabaseHolder(pathResolver.createDriver(appContext.databasePath("log.db")))
        val logger = LibraryLogger(database, get<DatabaseConfig>())
        c_2.a(LogDatabaseListener(logger))
        logger
    }

    // `info()` is called once, at first resolution, and the resulting adapter is reused
    // afterwards.
    single<AppInfo> {
        val appContext = get<AppContext>()
        DatasourceAdapter(appContext.info())
    }

    factory { FormStorage() }

    factory<RemoteSource> { RemoteSourceImpl(get<ResourceProvider>()) }

    // All eight dependencies are resolved when `ApplicationLifecycle` is first requested; if any
    // of them is unregistered, that lookup throws.
    single {
        ApplicationLifecycle(
            get<LibraryItemStore>(),
            get<CoroutineRunner>(),
            get<FormDataSource>(),
            get<AppPreferences>(),
            get<ResourceProvider>(),
            get<AppConfigLoader>(),
            get<VsysIDGoSessionSeeder>(),
            get<VsysIdLoginNoticeSender>()
        )
    }

    factory { FormEngine(get<ResourceProvider>()) }

    single<RemoteApi> { RemoteApiImpl(get<ServiceController>()) }

    // A fresh `SyncRunner` per lookup, each holding the same `RemoteApi` singleton from the line
    // above.
    factory { SyncRunner(get<ConnectivityChecker>(), get<RemoteApi>()) }
}
