/*
 * Fetches the current list of logged-in clients from the session service on every call.
 */
package no.callelor.feltlogger.features.job.pickclient

import no.callelor.feltlogger.datasources.skogdata.logout.SkogDataSessionService

internal class LoggedInClientsRef(
    private val service: SkogDataSessionService): suspend () -> List<Client?> {

    override suspend operator fun invoke(): List<Client> {
        return service.loggedInClients()
    }
}
