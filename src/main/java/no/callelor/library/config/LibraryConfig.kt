package no.callelor.library.config

/** Which app and version the library serves. */
data class LibraryConfig(val appId: String, val appVersion: String)
