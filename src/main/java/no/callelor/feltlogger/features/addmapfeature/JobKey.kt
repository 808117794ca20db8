/*
 * Holds an orgNum and orderId, compared and hashed by value.
 */
package no.callelor.feltlogger.features.addmapfeature

internal data class JobKey(val orgNum: String, val orderId: String)
