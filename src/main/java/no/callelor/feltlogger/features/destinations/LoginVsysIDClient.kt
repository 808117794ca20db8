/*
 * Holds an orgNum that may be null, unlike LoginSkogDataClient, where orgNum is a required
 * non-null string.
 */
package no.callelor.feltlogger.features.destinations

data class LoginVsysIDClient(val orgNum: String?) : DefaultDestination()
