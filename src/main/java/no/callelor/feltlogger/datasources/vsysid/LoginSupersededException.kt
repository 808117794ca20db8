/*
 * Thrown when a newer VSYS-ID login attempt replaces this one.
 */
package no.callelor.feltlogger.datasources.vsysid

class LoginSupersededException : Exception("VSYS-ID login was superseded by a newer login attempt")
