package no.callelor.feltlogger.datasources.go.events

/** A sync of the native core went on or ended, so an order's data sync status may have changed. */
typealias OrderDataSyncEvent = no.callelor.feltlogger.datasources.go.session.SyncStatus
