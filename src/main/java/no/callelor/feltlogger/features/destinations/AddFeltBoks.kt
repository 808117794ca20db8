/*
 * DefaultDestination holding ssid and password strings, both optional at construction.
 */
package no.callelor.feltlogger.features.destinations

data class AddFeltBoks(val ssid : String = "", val password : String = "") : DefaultDestination()
