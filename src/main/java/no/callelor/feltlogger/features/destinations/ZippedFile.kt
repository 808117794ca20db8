/*
 * DefaultDestination holding a file name and the localFilPath string.
 */
package no.callelor.feltlogger.features.destinations

data class ZippedFile(val localFileName: String, val localFilPath: String) :
    DefaultDestination()
