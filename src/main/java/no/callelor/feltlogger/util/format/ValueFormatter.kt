package no.callelor.feltlogger.util.format

/** Formats the job list's values, such as the size of the stored data. */
typealias ValueFormatter = no.callelor.feltlogger.plan.ByteSizeFormat
