/*
 * Holds a single id string, and instances with the same id compare equal.
 */
package no.callelor.feltlogger.features.destinations

data class MachineSerialGNSSSetting(val id: String) : DefaultDestination()
