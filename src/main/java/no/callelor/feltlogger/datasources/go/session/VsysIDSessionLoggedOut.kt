/*
 * Go event for a logged-out VsysID session. The id is private, but it still counts in equals and
 * toString.
 */
package no.callelor.feltlogger.datasources.go.session

data class VsysIDSessionLoggedOut(
    private val sessionId: String
) : GoEvent()
