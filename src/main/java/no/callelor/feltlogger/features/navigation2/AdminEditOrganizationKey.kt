/*
 * Screen key for NavScreenConfig that carries a nullable orgNum and overrides no members.
 */
package no.callelor.feltlogger.features.navigation2

data class AdminEditOrganizationKey(val orgNum: String?) : NavScreenConfig
