/*
 * Navigation key holding only an ssid; every NavScreenConfig member keeps its inherited value.
 */
package no.callelor.feltlogger.features.navigation2

data class FeltBoksHealthCheckKey(val ssid: String) : NavScreenConfig
