/*
 * Data-free DeviceLoginResult case, likewise a single instance with no fields.
 */
package no.callelor.feltlogger.datasources.vsysid

data object SlowDown : DeviceLoginResult
