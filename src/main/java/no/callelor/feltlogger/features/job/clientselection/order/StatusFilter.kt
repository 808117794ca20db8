package no.callelor.feltlogger.features.job.clientselection.order

/** The production status an order search is narrowed to. */
typealias StatusFilter = no.callelor.feltlogger.features.job.pickjob.model.StatusFilter
