package no.callelor.feltlogger.domain.jobs.tasks

/** The order data synchronisation under the name the job list keeps it by. */
typealias TaskRepository = no.callelor.feltlogger.datasources.remote.SyncSettingsDataSource
