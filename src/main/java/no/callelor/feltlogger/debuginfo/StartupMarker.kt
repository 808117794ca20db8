/*
 * Declares StartupMarker, an empty class with no members or behaviour.
 */
package no.callelor.feltlogger.debuginfo

class StartupMarker
