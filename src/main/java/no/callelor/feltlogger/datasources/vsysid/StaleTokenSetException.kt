package no.callelor.feltlogger.datasources.vsysid

/** The stored session changed after the login was prepared, so the login was discarded. */
class StaleTokenSetException : Exception("VSYS-ID session changed while the login was prepared")
