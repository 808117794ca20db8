package no.callelor.feltlogger.features.job.ui.summary

/** The job menu's round button item. */
typealias ButtonActionItem = no.callelor.feltlogger.features.job.summary.ActionButtonItem
