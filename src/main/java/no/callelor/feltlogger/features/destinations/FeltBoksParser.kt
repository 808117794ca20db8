/*
 * Holds a local file name, a file path and an ssid string as one immutable DefaultDestination
 * value.
 */
package no.callelor.feltlogger.features.destinations

data class FeltBoksParser(val localFileName: String, val localFilPath: String, val ssid: String) :
    DefaultDestination()
