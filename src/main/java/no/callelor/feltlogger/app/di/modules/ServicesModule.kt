package no.callelor.feltlogger.app.di.modules

import no.callelor.feltlogger.AppPreferences
import no.callelor.feltlogger.ApplicationLifecycle
import no.callelor.feltlogger.datasources.remote.ServiceController
import no.callelor.feltlogger.features.job.vsysid.LoginUpdateJob
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/** The window lifecycle (the core's Start/Stop, token seeding, the legacy-login notice) and what it takes. */
val servicesModule = module {
    singleOf(::ServiceController)
    single { AppPreferences() }
    singleOf(::ApplicationLifecycle)
    // The FeltLogg user id is the one the core gave at the VSYS-ID login, kept with the session.
    viewModelOf(::LoginUpdateJob)
}
