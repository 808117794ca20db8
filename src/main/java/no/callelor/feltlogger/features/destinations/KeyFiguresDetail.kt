/*
 * Holds one assortmentId string, and two instances are equal when their ids match.
 */
package no.callelor.feltlogger.features.destinations

data class KeyFiguresDetail(val assortmentId: String) : DefaultDestination()
