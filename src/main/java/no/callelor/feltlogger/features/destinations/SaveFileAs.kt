/*
 * NavDestination carrying one filePath string, using NavDestination's no-argument constructor.
 */
package no.callelor.feltlogger.features.destinations

data class SaveFileAs(val filePath: String) : NavDestination()
