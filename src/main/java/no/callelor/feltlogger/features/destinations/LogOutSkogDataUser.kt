/*
 * Holds a name and an orgNum, both required non-null strings, as a DefaultDestination.
 */
package no.callelor.feltlogger.features.destinations

data class LogOutSkogDataUser(val name: String, val orgNum: String) : DefaultDestination()
