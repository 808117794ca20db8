package no.callelor.feltlogger.datasources.remote

import no.callelor.feltlogger.datasources.go.init.ApiClientProvider

/** The machine's control files as the native core reads and uploads them. */
class NotesStore(val apiProvider: ApiClientProvider) {
    val tag = "FeltLoggGoControlFile"
}
