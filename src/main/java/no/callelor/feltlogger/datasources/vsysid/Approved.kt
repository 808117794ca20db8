/*
 * Carries the VSYS-ID token set once a device login is approved.
 */
package no.callelor.feltlogger.datasources.vsysid

data class Approved(val tokens: VsysIDTokenSet) : DeviceLoginResult
