/*
 * Identifies a cached elevation graph. Equality compares both strings.
 */
package no.callelor.feltlogger.datasources.map

data class Key(val orgNum: String, val orderId: String)
