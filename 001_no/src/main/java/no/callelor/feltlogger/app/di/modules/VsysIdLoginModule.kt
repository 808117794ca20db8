package no.callelor.feltlogger.app.di.modules

import no.callelor.feltlogger.datasources.vsysid.TokenFetcher
import no.callelor.feltlogger.datasources.vsysid.VsysIdLoginNoticeSender
import no.callelor.feltlogger.datasources.vsysid.VsysIdScopeStore
import no.callelor.feltlogger.features.job.access.JobViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/** The VSYS-ID device login: coordinator, manager and its page's view model. */
val vsysIdLoginModule = module {
    // The FeltLogg user of a desktop is the account the program runs under.
    single { TokenFetcher { System.getProperty("user.name").orEmpty() } }
    // A new VSYS-ID session allows a new login-updated notice.
    single<VsysIdScopeStore> {
        val notices = get<VsysIdLoginNoticeSender>()
        object : VsysIdScopeStore {
            override suspend fun saveScopes(scopes: Set<String>) = Unit
            override suspend fun onSessionChanged(username: String) = notices.advanceSessionEpoch()
        }
    }
    viewModelOf(::JobViewModel)
}
