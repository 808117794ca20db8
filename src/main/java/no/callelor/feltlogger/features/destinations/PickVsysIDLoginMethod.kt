/*
 * Destination that must be given an orgNum string, which has no default.
 */
package no.callelor.feltlogger.features.destinations

data class PickVsysIDLoginMethod(val orgNum: String) : DefaultDestination()
