package no.callelor.feltlogger.datasources.remote

import no.callelor.feltlogger.datasources.go.init.GoInitializer

/** The native core's session settings. */
class TokenRepository(val client: GoInitializer)
