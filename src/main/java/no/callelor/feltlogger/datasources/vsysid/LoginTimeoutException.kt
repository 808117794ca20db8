/*
 * Exception with a fixed message for a login that timed out awaiting redirect.
 */
package no.callelor.feltlogger.datasources.vsysid

class LoginTimeoutException : Exception("VSYS-ID login timed out waiting for the redirect")
