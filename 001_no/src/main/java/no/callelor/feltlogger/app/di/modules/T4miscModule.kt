package no.callelor.feltlogger.app.di.modules

import no.callelor.common.model.session.SessionStore
import no.callelor.feature.admin.data.MachineRepository
import no.callelor.feltlogger.datasources.files.JobFileLocationService
import no.callelor.feltlogger.debuginfo.AppContext
import org.koin.dsl.module

/** The machine files' job folders and the admin's team cache. */
val t4miscModule = module {
    single { JobFileLocationService(get(), get(), get(), AppContext(get()).directory()) }
    single<SessionStore> { get<MachineRepository>() }
}
