/*
 * A class with a private constructor and no members, so outside code cannot create instances.
 */
package no.callelor.feltlogger.features.loaddetail

class EmptyMarker private constructor()
