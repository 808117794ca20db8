/*
 * Signals a session change while login confirmation is pending and carries only a fixed message.
 */
package no.callelor.feltlogger.datasources.vsysid

internal class VsysIdSessionChangedException : Exception(
    "VSYS-ID session changed while login confirmation was pending",
)
