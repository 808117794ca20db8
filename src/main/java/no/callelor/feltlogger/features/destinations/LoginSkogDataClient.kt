/*
 * Holds one orgNum string, which is required and can never be null.
 */
package no.callelor.feltlogger.features.destinations

data class LoginSkogDataClient(val orgNum: String) : DefaultDestination()
