/*
 * Data-free DeviceLoginResult case, declared as a single data object instance.
 */
package no.callelor.feltlogger.datasources.vsysid

data object Denied : DeviceLoginResult
