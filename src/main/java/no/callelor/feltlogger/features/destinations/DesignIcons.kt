/*
 * Argument-free DefaultDestination singleton; equality and toString come from data object.
 */
package no.callelor.feltlogger.features.destinations

data object DesignIcons : DefaultDestination()
