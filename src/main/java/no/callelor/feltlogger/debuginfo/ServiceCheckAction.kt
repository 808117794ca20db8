/*
 * Reads the current update state once; if an update is available it starts the update check and
 * stops, otherwise it opens the fixed download page.
 */
package no.callelor.feltlogger.debuginfo

import kotlinx.coroutines.flow.first
import no.callelor.feltlogger.datasources.UpdateCheckState
import no.callelor.feltlogger.features.destinations.OpenUrl

internal class ServiceCheckAction(private val owner: ForwardedLoadAssortment) {
    suspend operator fun invoke() {
        // first() reads one state and then stops collecting.
        if (owner.updateDataSource().observeUpdateState().first() is UpdateCheckState.Available) {
            owner.updateDataSource().checkForUpdate()
            return
        }

        owner.navigator().navigate(OpenUrl(SERVICE_CHECK_URI))
    }

    private companion object {
        const val SERVICE_CHECK_URI = "https://downloads.example/app/"
    }
}
