/*
 * Builds the desktop app's Koin dependency graph. buildAppModules first sets process-wide state,
 * namely the JNA library path and, for some builds, Napier console logging, and only then returns
 * the module, so it must run before native libraries load or logging starts. The returned module
 * includes appModule and diModule and registers its own definitions, which resolve each other
 * lazily through get. One StoragePaths instance is both registered and captured directly by
 * closures, so both routes see the same object. One MutableSharedFlow, also captured, links
 * TrackingTrigger to TrackerService.
 */
package no.callelor.feltlogger.di

import io.github.aakira.napier.Napier
import java.io.File
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import no.callelor.common.model.resource.ResourceProvider
import no.callelor.domain.model.repository.DefaultModelRepository
import no.callelor.domain.model.repository.ModelRepository
import no.callelor.domain.model.repository.ModelResourceProvider
import no.callelor.feature.location.data.LocationServiceDataSource
import no.callelor.feature.map.config.MapConfig
import no.callelor.feltlogger.AppInfo
import no.callelor.feltlogger.AppPreferences
import no.callelor.feltlogger.debuginfo.AppContext
import no.callelor.feltlogger.app.device.DeviceManager
import no.callelor.feltlogger.storage.StoragePaths
import no.callelor.feltlogger.freezedump.UiFreezeWatchdog
import no.callelor.feltlogger.datasources.account.AccountDataSource
import no.callelor.feltlogger.datasources.files.JobFileLocationService
import no.callelor.feltlogger.datasources.go.init.GoInitData
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.go.init.GoNativeBridge
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import no.callelor.feltlogger.datasources.local.LocalDataSource
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.features.job.report.ReportActions
import no.callelor.feltlogger.features.machine.machinefiles.MachineFileRegistry
import no.callelor.feltlogger.tracking.TrackerService
import no.callelor.feltlogger.tracking.TrackingRequester
import no.callelor.feltlogger.tracking.TrackingStore
import no.callelor.feltlogger.tracking.TrackingTrigger
import no.callelor.feltlogger.tracking.location.provider.PositionProvider
import no.callelor.library.feature.common.api.CommonFeatureApi
import no.callelor.library.feature.common.api.DefaultCommonFeatureApi
import no.callelor.library.logging.ConsoleAntilog
import no.callelor.library.logging.DefaultLogger
import no.callelor.library.logging.Logger
import no.callelor.library.platform.DesktopPlatformServices
import no.callelor.library.platform.PlatformServices
import no.callelor.library.storage.FileStorage
import no.callelor.library.flow.MachineSettingsRepository as AppSettingsStore
import no.callelor.library.storage.settings.sync.SyncProgress
import no.callelor.library.cache.sync.MachineAutoReporter as SyncRunner
import no.callelor.library.cache.sync.FileCacheRepository as SyncSource
import no.callelor.library.feltboks.store.provider.ConnectionProvider as RemoteApi
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

fun buildAppModules(): Module {
    // Created outside the module DSL so that closures below can capture this exact instance, and
    // single { paths } hands the same object out through Koin.
    val paths = StoragePaths()
    // Native libraries loaded through JNA are looked up in the app's library directory.
    System.setProperty("jna.library.path", StoragePaths.libraryPath())
    // A missing app.version property also makes GoInitData report the version as "DEBUG".
    val isUnversionedBuild = System.getProperty("app.version") == null
    // Debug logging is enabled for development builds and for builds without a version.
    if (AppInfo.isDevelopment() || isUnversionedBuild) {
        Napier.base(ConsoleAntilog())
    }
    return module {
        includes(appModule, diModule)

        single { AppContext(get<StoragePaths>()) }
        single<ModelRepository> {
            val appContext = get<AppContext>()
            // The current model is passed as a lambda, so the repository reads it each time it
            // calls the lambda, not once when it is built.
            DefaultModelRepository(appContext.directory(), { appContext.currentModel() })
        }
        single<ResourceProvider> { ModelResourceProvider(get<ModelRepository>()) }
        // Each factory definition builds a new instance on every get, unlike single, which builds
        // once and reuses it.
        factory<CommonFeatureApi> { DefaultCommonFeatureApi() }
        factory { AppPreferences() }
        single {
            val appContext = get<AppContext>()
            val localDataSource = get<LocalDataSource>()
            val settingsStore = get<AppSettingsStore>()
            JobFileLocationService(localDataSource, settingsStore, get<AccountDataSource>(), appContext.directory())
        }
        single { paths }
        single {
            val urlHost = AppInfo.urlHost()
            val authHost = AppInfo.authHost()
            // The OS string joins the name and version with no separator, so "Linux" and "6.1"
            // become "Linux6.1". A null property turns into the text "null" through string
            // concatenation.
            val initData = GoInitData(
                paths.rootPath(),
                urlHost,
                authHost,
                System.getProperty("app.version") ?: "DEBUG",
                System.getProperty("os.name") + System.getProperty("os.version")
            )
            val nativeBridge = get<GoNativeBridge>()
            val resourceProvider = get<ResourceProvider>()
            GoInitializer(initData, nativeBridge, resourceProvider, get<BackendClient>())
        }
        single<PlatformServices> { DesktopPlatformServices() }
        factory { SyncProgress() }
        single {
            val goInitializer = get<GoInitializer>()
            // GoInitializer is resolved when the watchdog is built, so creating the watchdog also
            // creates GoInitializer. The root directory is read only when the first lambda runs.
            UiFreezeWatchdog({ File(paths.rootPath()) }, { goInitializer.collectDiagnostics() })
        }

        // Shared between the trigger and the tracker service.
        val trackingEvents = MutableSharedFlow<Unit>(
            replay = 0,
            extraBufferCapacity = 2,
            onBufferOverflow = BufferOverflow.SUSPEND
        )
        // With replay 0, an event emitted while no collector is subscribed is dropped. The extra
        // capacity of 2 lets two emits return at once while TrackerService is busy, and a third
        // emit suspends until space frees up. Binding TrackingRequester makes that type resolve to
        // this same TrackingTrigger singleton.
        single { TrackingTrigger(trackingEvents) } bind TrackingRequester::class
        single {
            val positionProvider = get<PositionProvider>()
            val deviceManager = get<DeviceManager>()
            TrackerService(trackingEvents, positionProvider, deviceManager, get<TrackingStore>())
        }
        single {
            val settingsStore = get<SettingsStore>()
            val locationSource = get<LocationServiceDataSource>()
            // The map setting is passed on as a Flow, so MapConfig receives later changes too, not
            // just one snapshot.
            MapConfig(locationSource, settingsStore.showBoxMaps().map { it })
        }
        single<Logger> { DefaultLogger() }
        single { ReportActions() }
        single {
            val syncSource = get<SyncSource>()
            val remoteApi = get<RemoteApi>()
            val settingsStore = get<AppSettingsStore>()
            // The registered machine file types are read once, when this singleton is first
            // resolved. Types registered after that are not passed to the runner.
            SyncRunner(syncSource, remoteApi, settingsStore, get<FileStorage>(), MachineFileRegistry.registeredTypes())
        }
    }
}
