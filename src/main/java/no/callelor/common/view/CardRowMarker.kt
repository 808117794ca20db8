/*
 * Empty class; its private constructor leaves no way to create instances.
 */
package no.callelor.common.view

class CardRowMarker private constructor()
