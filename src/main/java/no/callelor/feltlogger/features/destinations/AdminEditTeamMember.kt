/*
 * DefaultDestination carrying a nullable Long id, so it may be built without one.
 */
package no.callelor.feltlogger.features.destinations

data class AdminEditTeamMember(val idToEdit: Long?) : DefaultDestination()
