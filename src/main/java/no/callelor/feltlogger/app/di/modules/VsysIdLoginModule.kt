package no.callelor.feltlogger.app.di.modules

import no.callelor.feltlogger.datasources.vsysid.TokenFetcher
import no.callelor.feltlogger.datasources.vsysid.VsysIdScopeStore
import no.callelor.feltlogger.di.VsysIdSyncer
import no.callelor.feltlogger.features.job.access.JobViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/** The VSYS-ID device login: coordinator, manager and its page's view model. */
val vsysIdLoginModule = module {
    // The FeltLogg user of a desktop is the account the program runs under.
    single { TokenFetcher { System.getProperty("user.name").orEmpty() } }
    // A new VSYS-ID session syncs its organisations' data and allows a new login-updated notice.
    single<VsysIdScopeStore> { VsysIdSyncer(get(), get()) }
    viewModelOf(::JobViewModel)
}
