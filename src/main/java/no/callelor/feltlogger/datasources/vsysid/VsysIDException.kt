/*
 * Exception for VSYS-ID failures, with a message and an optional cause.
 */
package no.callelor.feltlogger.datasources.vsysid

class VsysIDException(message: String, cause: Throwable? = null) : Exception(message, cause)
