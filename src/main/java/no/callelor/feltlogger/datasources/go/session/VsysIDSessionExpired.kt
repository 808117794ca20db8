/*
 * Go event that carries the id of a VsysID session that has expired.
 */
package no.callelor.feltlogger.datasources.go.session

data class VsysIDSessionExpired(val sessionId: String) : GoEvent()
