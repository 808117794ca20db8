/*
 * Thrown when a VSYS-ID login finds no active FeltLogg user.
 */
package no.callelor.feltlogger.datasources.vsysid

class NoActiveUserException : Exception("VSYS-ID login has no active FeltLogg user")
