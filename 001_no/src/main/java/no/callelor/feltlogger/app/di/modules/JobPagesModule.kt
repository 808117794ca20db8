package no.callelor.feltlogger.app.di.modules

import no.callelor.feltlogger.attachments.sync.AttachmentSyncer
import no.callelor.feltlogger.datasources.files.JobFileLocationService
import no.callelor.feltlogger.datasources.remote.ServiceHolder
import no.callelor.feltlogger.debuginfo.AppContext
import no.callelor.feltlogger.datasources.skogdata.attachments.SkogDataAttachmentSource
import no.callelor.feltlogger.features.job.attachments.AttachmentsViewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/** The rest of the job pages: the job's attachments. */
val jobPagesModule = module {
    single { SkogDataAttachmentSource(get(), get<ServiceHolder>()) }
    single { JobFileLocationService(get(), get(), get(), AppContext(get()).directory()) }
    singleOf(::AttachmentSyncer)
    viewModelOf(::AttachmentsViewModel)
}
