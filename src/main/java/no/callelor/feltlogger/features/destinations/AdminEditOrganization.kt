/*
 * DefaultDestination carrying a nullable orgNum string instead of a numeric id.
 */
package no.callelor.feltlogger.features.destinations

data class AdminEditOrganization(val orgNum: String?) : DefaultDestination()
