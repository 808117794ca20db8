/*
 * NavDestination carrying a single url string, built with NavDestination's default constructor.
 */
package no.callelor.feltlogger.features.destinations

data class OpenUrl(val url: String) : NavDestination()
