/*
 * Tells Koin how to build the desktop app's services: session storage picked per operating system,
 * browser login, update sources and the models behind support, machine files, attachments,
 * settings and tracking. Most bindings are factories, so each request gets a fresh object. Six are
 * singles, built on first request because createdAtStart is false, and then shared. Untyped get()
 * calls are resolved by Koin from the constructor parameter's type, so every such dependency needs
 * a definition somewhere in the loaded graph, or resolution throws when the binding is first
 * requested.
 */
package no.callelor.feltlogger.di

import no.callelor.common.model.app.AppMetadata
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.common.platform.PlatformChecks
import no.callelor.feature.contactsupport.ContactSupportFeature
import no.callelor.feature.contactsupport.resources.ContactSupportResources
import no.callelor.feltlogger.AppInfo
import no.callelor.feltlogger.datasources.ConveyorUpdateDataSource
import no.callelor.feltlogger.datasources.LegacyLauncherUpdateDataSource
import no.callelor.feltlogger.datasources.settings.DeleteUserDataAction
import no.callelor.feltlogger.datasources.settings.ResetAction
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.vsysid.DpapiTokenCipher
import no.callelor.feltlogger.datasources.vsysid.KeyStoreStringCodec
import no.callelor.feltlogger.datasources.vsysid.LoginStateStore
import no.callelor.feltlogger.datasources.vsysid.MacKeychainKeyStore
import no.callelor.feltlogger.datasources.vsysid.PlaintextSessionCipher
import no.callelor.feltlogger.datasources.vsysid.VsysIDSessionStore
import no.callelor.feltlogger.datasources.vsysid.VsysIdDesktopBrowserLogin
import no.callelor.feltlogger.datasources.vsysid.VsysIdDesktopTokenStore
import no.callelor.feltlogger.datasources.vsysid.VsysIdPlatform
import no.callelor.feltlogger.datasources.vsysid.VsysIdSessionFileStore
import no.callelor.feltlogger.debuginfo.AppContext
import no.callelor.feltlogger.debuginfo.ContactSupportInfo
import no.callelor.feltlogger.cache.warmup.MachineDataLoader
import no.callelor.feltlogger.plan.ByteSizeFormat
import no.callelor.feltlogger.features.job.attachments.AttachmentSync
import no.callelor.feltlogger.features.job.sharing.JobDetailLoader
import no.callelor.feltlogger.features.machine.machinefiles.MachineFilesRepository
import no.callelor.feltlogger.features.machine.machinefiles.actions.MachineFilesInteractor
import no.callelor.feltlogger.features.settings.machine.MachineSettingsFeature
import no.callelor.feltlogger.features.settings.machine.loader.StatusLoader
import no.callelor.feltlogger.features.settings.settings.SettingsBuilder
import no.callelor.feltlogger.features.settings.settings.SettingsInteractor
import no.callelor.feltlogger.tracking.live.notify.NotificationHelper
import no.callelor.feltlogger.accuracy.TrackingSession
import no.callelor.library.config.LibraryConfig
import no.callelor.library.feature.common.format.DateFormatter
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module wiring session storage, data sources and feature models.
 */
private val koinModule = module(createdAtStart = false) {
    /**
     * A new [ResetAction] is created every time one is requested.
     */
    factory<ResetAction> {
        // AppContext is looked up each time the factory runs, so each action targets the data
        // directory that context reports at that moment.
        DeleteUserDataAction(get<AppContext>().dataDirectory())
    }

    // Picks the session store by platform; plaintext storage is only used outside production
    // when explicitly enabled.
    single<VsysIDSessionStore> {
        val appContext = get<AppContext>()
        // Read once, because this lambda runs only once for a single; the chosen store stays fixed
        // for the life of the process.
        val isProduction = AppContext.isProduction()
        // Branch order matters: Windows and Mac win before the dev flags are checked, so those
        // flags only affect other systems. Example: on Linux in non-production with the property
        // set to "true", the plaintext file store is used; the same setup in production falls
        // through to VsysIdDesktopTokenStore.
        if (PlatformChecks.isWindows()) {
            VsysIdSessionFileStore(
                storageRoot = appContext.dataDirectory(),
                cipher = DpapiTokenCipher()
            )
        } else if (PlatformChecks.isMac()) {
            // The keychain service name carries the flavor plus a ".debug" suffix for debug
            // builds, so debug and release builds of one flavor keep separate entries. A debug
            // build of flavor "x" uses "no.callelor.feltlogg.vsysid.x.debug".
            VsysIdSessionFileStore(
                storageRoot = appContext.dataDirectory(),
                cipher = KeyStoreStringCodec(
                    keyStore = MacKeychainKeyStore(
                        serviceName = "no.callelor.feltlogg.vsysid." +
                            "${AppInfo.flavor()}${if (AppInfo.isDebugBuild()) ".debug" else ""}"
                    )
                )
            )
        } else if (
            !isProduction &&
            (
                System.getProperty("callelor.vsysid.plaintextDevStore") == "true" ||
                    System.getenv("CALLELOR_VSYSID_PLAINTEXT_DEV_STORE") == "1"
                )
        ) {
            // Reached only on a match of the exact text: the property must be "true" and the
            // variable "1", so values like "TRUE" or "yes" do not enable it. An unset value comes
            // back as null and simply fails the comparison.
            VsysIdSessionFileStore(
                storageRoot = appContext.dataDirectory(),
                cipher = PlaintextSessionCipher
            )
        } else {
            // Fallback for every remaining case, including production on non-Windows, non-Mac
            // systems; it is the only branch that does not use the data directory.
            VsysIdDesktopTokenStore()
        }
    }

    // Resolving this forces the session store singleton to be created. secureStorageConfigured is
    // true for every branch that builds VsysIdSessionFileStore and false only for VsysIdDesktopTokenStore.
    // secureStorageAvailable is always false here.
    single<VsysIdPlatform> {
        // Built once, so this snapshot describes whichever store the first resolution created.
        VsysIdPlatform(
            secureStorageAvailable = false,
            secureStorageConfigured = get<VsysIDSessionStore>() is VsysIdSessionFileStore
        )
    }

    // One login object is shared by all callers for the life of the process.
    single<LoginStateStore> { VsysIdDesktopBrowserLogin() }

    // A new instance is made on each injection, so no state carries over between consumers.
    factory<ConveyorUpdateDataSource> {
        ConveyorUpdateDataSource()
    }

    factory<LegacyLauncherUpdateDataSource> {
        LegacyLauncherUpdateDataSource()
    }

    // ContactSupportInfo and ContactSupportResources are built inline rather than registered, so
    // each feature gets its own copies. The explicit type arguments pin AppMetadata and
    // ResourceProvider; the other arguments resolve from their parameter types.
    factory<ContactSupportFeature> {
        ContactSupportFeature(
            contactInfo = ContactSupportInfo(
                goInitializer = get(),
                appInfo = get<AppMetadata>(),
                skogJobSource = get(),
                storagePaths = get()
            ),
            resources = ContactSupportResources(
                resources = get<ResourceProvider>()
            ),
            eventChannel = get(),
            eventListener = get(),
            dataSource = get(),
            logger = get(),
            mapLayerRepository = get(),
            settings = get<SettingsStore>()
        )
    }

    // No type argument is given, so Koin registers this under the lambda's return type,
    // LibraryConfig. appId and appVersion are read from AppInfo on each creation.
    factory {
        LibraryConfig(
            appId = AppInfo.appId(),
            appVersion = AppInfo.appVersion()
        )
    }

    // The interactor takes positional arguments, so their order must match its constructor. Two of
    // them, ByteSizeFormat and LibraryConfig, come from factories in this module, so each
    // repository gets new instances.
    factory<MachineFilesRepository> {
        MachineFilesRepository(
            machineFilesInteractor = MachineFilesInteractor(
                get<ResourceProvider>(),
                get<DateFormatter>(),
                get<ByteSizeFormat>(),
                get<LibraryConfig>()
            ),
            settings = get(),
            eventChannel = get(),
            fileStorageDataSource = get(),
            mapLayerRepository = get(),
            configStore = get(),
            appConfigLoader = get(),
            uploadDataSource = get(),
            controlFileSearch = get()
        )
    }

    // Stateless formatter; a fresh one per request.
    factory<ByteSizeFormat> {
        ByteSizeFormat()
    }

    // JobDetailLoader is created inline with one resolved dependency, so each AttachmentSync has
    // its own loader.
    factory<AttachmentSync> {
        AttachmentSync(
            jobDetailLoader = JobDetailLoader(get()),
            attachmentSyncer = get(),
            eventChannel = get(),
            mapLayerRepository = get(),
            skogJobSource = get(),
            attachmentRepository = get(),
            zipDataSource = get(),
            appInfo = get(),
            libraryDataSource = get(),
            cacheSource = get(),
            orderRepository = get()
        )
    }

    // A single, so every request shares one helper instance.
    single<NotificationHelper> {
        NotificationHelper(
            mapLayerRepository = get(),
            resourceProvider = get()
        )
    }

    // One tracking session exists per process. It is created lazily on first request, which also
    // resolves all six of its dependencies at that moment.
    single<TrackingSession> {
        TrackingSession(
            config = get(),
            mapFeatureDataSource = get(),
            notificationHelper = get(),
            mapLocationSmoothFilterDataSource = get(),
            appConfigLoader = get(),
            settingsStore = get()
        )
    }

    // SettingsBuilder is built inline; its two arguments are resolved from its constructor
    // parameter types.
    factory<SettingsInteractor> {
        SettingsInteractor(
            settingsBuilder = SettingsBuilder(get(), get()),
            settings = get(),
            skogJobSource = get(),
            settingsStore = get(),
            conveyorUpdate = get(),
            legacyLauncherUpdate = get()
        )
    }

    // StatusLoader is built inline per feature and passed as the machine settings model.
    factory<MachineSettingsFeature> {
        MachineSettingsFeature(
            machineSettingsModel = StatusLoader(get(), get()),
            settings = get(),
            eventChannel = get(),
            mapLayerRepository = get(),
            machineLogsInteractor = get(),
            locationServiceDataSource = get()
        )
    }

    // A new loader per request, built from two resolved dependencies.
    factory<MachineDataLoader> {
        MachineDataLoader(
            settings = get(),
            goDataSource = get()
        )
    }
}

/**
 * Exposes the private module; every call returns the same Module object.
 */
fun getModule(): Module = koinModule
