/*
 * Data-free DeviceLoginResult case; as a data object, its toString prints only its name.
 */
package no.callelor.feltlogger.datasources.vsysid

data object Expired : DeviceLoginResult
