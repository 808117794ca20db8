/*
 * Sealed root of the poll outcomes, so a when over them can be exhaustive.
 */
package no.callelor.feltlogger.datasources.vsysid

sealed interface DeviceLoginResult
