/*
 * Data-free DeviceLoginResult case; a single data object instance with no fields.
 */
package no.callelor.feltlogger.datasources.vsysid

data object Pending : DeviceLoginResult
