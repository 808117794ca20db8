/*
 * Builds a Koin module that exposes query objects from two databases as singletons. Each
 * definition resolves a database from the Koin scope and returns one of its query accessors, so
 * FeltloggDatabase and FeltboksDatabase must be resolvable from the same Koin graph, or the first
 * request for a query object fails. No definition reads its parameters, and Koin creates each
 * query object once and reuses it.
 */
package no.callelor.feltlogger.di

import no.callelor.feltlogger.config.AppConfig
import no.callelor.feltlogger.config.AppSession
import no.callelor.feltlogger.config.FeltloggDatabase
import no.callelor.feltlogger.config.LoggedInOrgUserQueries
import no.callelor.feltlogger.config.NetworkStatus
import no.callelor.library.feltboks.FeltBoksAutoReportFileQueries as ConnectivityChecker
import no.callelor.library.feltboks.FeltBoksDatabase as FeltboksDatabase
import no.callelor.library.feltboks.FeltBoksQueries as LibraryOptions
import no.callelor.library.feltboks.AuxiliaryQueries as LibraryTimer
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val module: Module = module {
    registerDefinitions(this)
}

/**
 * Adds seven single definitions to the given module; their lambdas run when each type is first
 * resolved, not during registration.
 */
private fun registerDefinitions(module: Module) {
    module.single { it -> provideLoggerSettings(this, it) }
    module.single { it -> provideCacheConfig(this, it) }
    module.single { it -> provideSessionConfig(this, it) }
    module.single { it -> provideSyncState(this, it) }
    module.single { it -> provideLibraryOptions(this, it) }
    module.single { it -> provideLibraryTimer(this, it) }
    module.single { it -> provideLibraryEntry(this, it) }
}

/**
 * The lambda's receiver is the Koin Scope, passed on as scope so each provider can resolve its
 * database; params is never read.
 */
private fun provideLoggerSettings(scope: Scope, @Suppress("UNUSED_PARAMETER") params: ParametersHolder): AppConfig = scope.get<FeltloggDatabase>().appConfig()
private fun provideCacheConfig(scope: Scope, @Suppress("UNUSED_PARAMETER") params: ParametersHolder): AppSession = scope.get<FeltloggDatabase>().appSession()
private fun provideSessionConfig(scope: Scope, @Suppress("UNUSED_PARAMETER") params: ParametersHolder): LoggedInOrgUserQueries = scope.get<FeltloggDatabase>().loggedInOrgUserQueries()
private fun provideSyncState(scope: Scope, @Suppress("UNUSED_PARAMETER") params: ParametersHolder): NetworkStatus = scope.get<FeltloggDatabase>().networkStatus()
/**
 * The Feltboks providers read properties rather than call methods, and are bound under the aliased
 * import names, so the types actually injected are FeltBoksQueries, AuxiliaryQueries and
 * FeltBoksAutoReportFileQueries.
 */
private fun provideLibraryOptions(scope: Scope, @Suppress("UNUSED_PARAMETER") params: ParametersHolder): LibraryOptions = scope.get<FeltboksDatabase>().feltBoksQueries
private fun provideLibraryTimer(scope: Scope, @Suppress("UNUSED_PARAMETER") params: ParametersHolder): LibraryTimer = scope.get<FeltboksDatabase>().auxiliaryQueries
private fun provideLibraryEntry(scope: Scope, @Suppress("UNUSED_PARAMETER") params: ParametersHolder): ConnectivityChecker = scope.get<FeltboksDatabase>().autoReportDatabase
