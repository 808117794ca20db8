/*
 * Navigation screen config identified by an SSID; as a data class, two keys with the same SSID are
 * equal.
 */
package no.callelor.feltlogger.features.navigation2

data class FeltBoxMenuKey(private val ssid: String) : NavScreenConfig
