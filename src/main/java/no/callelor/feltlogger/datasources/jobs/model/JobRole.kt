package no.callelor.feltlogger.datasources.jobs.model

/** The role the machine has in a job. */
typealias JobRole = no.callelor.feltlogger.datasources.targets.ItemStatus
