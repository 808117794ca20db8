package no.callelor.feltlogger.features.main.events

/** Sent once a job is picked: the job's menu opens. */
typealias JobPickedEvent = no.callelor.feltlogger.features.destinations.JobMenu
