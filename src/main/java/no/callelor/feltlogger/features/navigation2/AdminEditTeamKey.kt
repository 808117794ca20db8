/*
 * Navigation key holding a nullable id; data-class equality means keys with equal ids compare
 * equal.
 */
package no.callelor.feltlogger.features.navigation2

data class AdminEditTeamKey(
    val idToEdit: Long?
): NavScreenConfig
