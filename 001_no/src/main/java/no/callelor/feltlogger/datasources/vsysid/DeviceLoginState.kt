package no.callelor.feltlogger.datasources.vsysid

/**
 * Sealed: every implementation must sit in this package, so a when over states can be exhaustive.
 */
sealed interface DeviceLoginState
