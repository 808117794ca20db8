/*
 * Exception with a fixed message for a device login that expired unapproved.
 */
package no.callelor.feltlogger.datasources.vsysid

class DeviceLoginExpiredException : Exception("VSYS-ID device login expired before it was approved")
