package no.callelor.feltlogger.datasources.go.init

/** Hands out the started native client (its client, see datasources.remote). */
typealias ApiClientProvider = GoInitializer
