/*
 * Destination carrying orgNum and clientName strings; both are required and both decide equality.
 */
package no.callelor.feltlogger.features.destinations

data class VsysIDLoginUpdated(val orgNum: String, val clientName: String) : DefaultDestination()
