package no.callelor.feltlogger.app.di.modules

import no.callelor.feltlogger.features.job.attachments.AttachmentsViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/** The rest of the job pages: the job's attachments. */
val jobPagesModule = module {
    viewModelOf(::AttachmentsViewModel)
}
