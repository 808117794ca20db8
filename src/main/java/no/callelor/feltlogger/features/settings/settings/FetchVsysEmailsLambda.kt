/*
 * Builds a cold flow that maps requested organisation numbers to credential values from the
 * controller's terrain source; errors are logged, leaving only the empty map emitted.
 */
package no.callelor.feltlogger.features.settings.settings

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.flow
import no.callelor.common.Logger

// Emits an empty map first, then the account e-mail for each VSYS-ID organisation number.
internal fun FetchVsysEmailsLambda(
    controller: SettingsController,
    vsysIDOrgNums: Set<String>
) = flow {
    emit(emptyMap<String, String>())

    // With no numbers, collectors get just the empty map and no source is queried.
    if (vsysIDOrgNums.isEmpty()) return@flow

    try {
        val sessions = controller.getTerrainSource()
        val orgs = sessions.getOrganizationClients()

        // Duplicate endpoints keep the last client's credential.
        val emailFor = orgs
            .filter { it.getEndpoint().getValue() in vsysIDOrgNums && it.getCredential().getValue().isNotEmpty() }
            .associate { it.getEndpoint().getValue() to it.getCredential().getValue() }

        emit(emailFor)

    } catch (e: CancellationException) {
        // Rethrown so cancellation is not logged as a failure.
        throw e
    } catch (e: Exception) {
        Logger.error(controller.getLogTag(), "Failed to fetch VSYS-ID account emails", e)
    }
}
