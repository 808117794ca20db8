package no.callelor.feltlogger.app.di.modules

import no.callelor.feature.contactsupport.ContactSupportProvider
import no.callelor.feature.contactsupport.core.ContactSupportDependencies
import no.callelor.feltlogger.debuginfo.ContactSupportInfo
import no.callelor.feltlogger.features.contactsupport.ContactSupportModule
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The contact support page: the app's information for support, and its view model. */
val supportModule = module {
    single<ContactSupportProvider> { ContactSupportInfo(get(), get(), get(), get()) }
    viewModel { ContactSupportModule(ContactSupportDependencies(get(), get())) }
}
