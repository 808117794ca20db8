/*
 * Builds the Koin module that wires the app's settings stores, SQL databases, map storage and data
 * sources. declareDefinitions registers one provider function per type. Most are singles, created
 * once on first request and then shared; CommonFeatureRepository and GoDataSource are factories,
 * rebuilt on every lookup. Providers pull their dependencies from the Scope they receive, so each
 * type they ask for must be declared where Koin can resolve it. File locations come from
 * StoragePaths: databases through databasePath and preference files through dataStoreFilePath.
 */
package no.callelor.feltlogger.di

import java.io.File

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.emptyPreferences

import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

import no.callelor.common.model.app.AppInfo
import no.callelor.feature.editor.state.FeatureEditorState
import no.callelor.feature.map.data.MapStore
import no.callelor.feltlogger.config.FeltloggDatabase
import no.callelor.feltlogger.config.FeltloggDriverAdapter
import no.callelor.feltlogger.config.FeltloggMigrations
import no.callelor.feltlogger.config.FeltloggStorage
import no.callelor.feltlogger.datasources.GoDataSource
import no.callelor.feltlogger.datasources.adapters.DataSourceConfig
import no.callelor.feltlogger.datasources.remote.FeatureCRoute
import no.callelor.feltlogger.datasources.remote.SyncSettingsDataSource
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.skogdata.attachment.SkogDataAttachmentDataSource
import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolume
import no.callelor.feltlogger.storage.StoragePaths
import no.callelor.feltlogger.platform.storage.createDriver
import no.callelor.library.logging.DatabasePathResolver
import no.callelor.library.feature.common.datasource.CommonDataSourceImpl
import no.callelor.library.feature.common.datasource.CommonDataSource as DataSource
import no.callelor.library.feature.common.repository.CommonFeatureRepository
import no.callelor.library.items.LibraryItemStore
import no.callelor.library.feltboks.kindAdapter
import no.callelor.library.feltboks.statusAdapter
import no.callelor.library.feltboks.FeltBoksDatabase as FeltboksDatabase
import no.callelor.library.feltboks.FeltBoksAdapters as FeltboksTableAdapter
import no.callelor.library.flow.MachineSettingsRepository as AppSettingsStore
import no.callelor.library.local.settings.ControlFileSearch
import no.callelor.map.data.db.Logger

/**
 * The module builder passes itself to declareDefinitions, so every definition is registered when
 * appModule is first built.
 */
val appModule: Module = module { declareDefinitions(this) }
private fun provideCommonFeature(scope: Scope): CommonFeatureRepository {
    // AppSettingsStore is a single, so each repository built here observes the same settings
    // store; only the repository and its MappedSettingsFlow wrapper are new on each lookup.
    val settings = scope.get<AppSettingsStore>().observeSettings()
    return CommonFeatureRepository(MappedSettingsFlow(settings))
}
private fun provideFeatureEditor(): FeatureEditorState {
    return FeatureEditorState()
}
private fun provideLibraryC(): LibraryItemStore {
    return LibraryItemStore()
}
private fun provideDatasource(): DataSource {
    return CommonDataSourceImpl()
}
private fun provideSettingsRepository(scope: Scope): SettingsStore {
    // DataStore allows only one active instance per file, so this provider and the other two
    // preference providers must stay singles, each with its own file name.
    val paths = scope.get<StoragePaths>()
    // A corrupt preferences file is replaced by empty preferences
    val dataStore = PreferenceDataStoreFactory.create(
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
        produceFile = { File(paths.dataStoreFilePath("feltapp_settings.preferences_pb")) }
    )
    // The settings store combines the sync settings source, the local preferences and AppInfo.
    val source = scope.get<SyncSettingsDataSource>()
    return SettingsStore(source, dataStore, scope.get<AppInfo>())
}
private fun provideMapStore(): MapStore {
    return MapStore()
}
private fun provideLibraryB(): DatabasePathResolver {
    return DatabasePathResolver()
}
/**
 * MapStore is itself a single, so the driver for map.db is always opened through the same MapStore
 * instance.
 */
private fun provideMapDatabase(scope: Scope): Logger {
    val databasePath = scope.get<StoragePaths>().databasePath("map.db")
    return Logger(scope.get<MapStore>().openDriver(databasePath))
}
private fun provideFeltloggDatabase(scope: Scope): FeltloggDatabase {
    val databasePath = scope.get<StoragePaths>().databasePath("feltlogg.db")
    // The generated Schema is handed to the driver along with the path to feltlogg.db under the
    // storage database directory.
    val driver = createDriver(databasePath, FeltloggDatabase.Schema)
    // The migrations take the primary and secondary adapters from DataSourceConfig, and the
    // database takes the driver adapter, so all three adapters come from one configuration object.
    val migrations = FeltloggMigrations(
        DataSourceConfig.primaryAdapter(), DataSourceConfig.secondaryAdapter()
    )
    val driverAdapter = FeltloggDriverAdapter(DataSourceConfig.driverAdapter())
    return FeltloggDatabase(driver, driverAdapter, migrations)
}
private fun provideFeltboksDatabase(scope: Scope): FeltboksDatabase {
    val databasePath = scope.get<StoragePaths>().databasePath("feltboks.db")
    // Unlike feltlogg.db, this driver is built from the schema exposed by the database factory and
    // gets an extra true argument.
    val driver = createDriver(databasePath, FeltboksDatabase.factory.schema, true)
    // The table adapter pairs statusAdapter and kindAdapter for the feltboks tables.
    return FeltboksDatabase.factory.createFeltBoksDatabase(
        driver, FeltboksTableAdapter(statusAdapter, kindAdapter)
    )
}
private fun provideAppSettings(scope: Scope): AppSettingsStore {
    val paths = scope.get<StoragePaths>()
    val store = PreferenceDataStoreFactory.create(
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
        produceFile = { File(paths.dataStoreFilePath("feltlogg_platform_settings.preferences_pb")) }
    )
    // This store is the source that provideCommonFeature observes for settings.
    return AppSettingsStore(store, scope.get<AppInfo>())
}
private fun provideLibraryA(): ControlFileSearch {
    return ControlFileSearch()
}
private fun provideSkogdataRepository(scope: Scope): SkogDataAttachmentDataSource {
    val paths = scope.get<StoragePaths>()
    val dataStore = PreferenceDataStoreFactory.create(
        corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
        produceFile = { File(paths.dataStoreFilePath("skogdata_attachment.preferences_pb")) }
    )
    // The attachment source gets the route, the feltlogg storage and a DataStore backed by its own
    // preference file.
    return SkogDataAttachmentDataSource(
        scope.get<FeatureCRoute>(),
        scope.get<FeltloggStorage>(),
        dataStore,
    )
}
private fun provideReportVolume(): ReportVolume {
    return ReportVolume()
}
private fun provideGoDataSource(scope: Scope): GoDataSource {
    // Registered as a factory, so every lookup builds a new GoDataSource around whatever
    // GoInitializer the scope resolves.
    return GoDataSource(scope.get<GoInitializer>())
}
/**
 * Singles are created lazily, only when first resolved, so the order of these registrations does
 * not decide creation order; dependencies are looked up when a provider runs.
 */
private fun declareDefinitions(module: Module) {
  module.factory { provideCommonFeature(this) }
  module.single { provideFeatureEditor() }
  module.single { provideLibraryC() }
  module.single { provideDatasource() }
  module.single { provideSettingsRepository(this) }
  module.single { provideMapStore() }
  module.single { provideLibraryB() }
  module.single { provideMapDatabase(this) }
  module.single { provideFeltloggDatabase(this) }
  module.single { provideFeltboksDatabase(this) }
  module.single { provideAppSettings(this) }
  module.single { provideLibraryA() }
  module.single { provideSkogdataRepository(this) }
  module.single { provideReportVolume() }
  module.factory { provideGoDataSource(this) }
}
