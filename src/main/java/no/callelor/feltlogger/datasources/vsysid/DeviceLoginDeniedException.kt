/*
 * Exception with a fixed message for a device login denied elsewhere.
 */
package no.callelor.feltlogger.datasources.vsysid

class DeviceLoginDeniedException : Exception("VSYS-ID device login was denied on the other device")
