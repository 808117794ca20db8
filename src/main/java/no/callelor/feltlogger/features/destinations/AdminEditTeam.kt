/*
 * DefaultDestination carrying a nullable Long id, so it may be built without one.
 */
package no.callelor.feltlogger.features.destinations

data class AdminEditTeam(val idToEdit: Long?) : DefaultDestination()
