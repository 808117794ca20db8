/*
 * Pairs orgNum with orderId; as a data class, equality compares both.
 */
package no.callelor.feltlogger.features.mapevents

data class JobIdentifier(val orgNum: String, val orderId: String)
