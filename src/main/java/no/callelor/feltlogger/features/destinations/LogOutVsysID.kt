/*
 * Holds one email and two string lists. Because equality compares the lists element by element,
 * the order of the elements matters.
 */
package no.callelor.feltlogger.features.destinations

data class LogOutVsysID(val email: String, val clientNames: List<String>, val orgNums: List<String>) : DefaultDestination()
