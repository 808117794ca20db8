/*
 * Its only constructor is private, so no other code can create an instance.
 */
package no.callelor.feltlogger.datasources.settings

class DefaultArgsMarker private constructor()
