/*
 * Thrown when an account switch gets back an incomplete token set.
 */
package no.callelor.feltlogger.datasources.vsysid

class IncompleteTokenSetException : Exception(
    "VSYS-ID login returned an incomplete token set during an account switch",
)
