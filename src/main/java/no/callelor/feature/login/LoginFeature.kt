package no.callelor.feature.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.common.model.marker.LoginClient
import no.callelor.common.model.marker.ModelMarker
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.features.destinations.JobMenu
import no.callelor.feltlogger.features.destinations.LoginSkogDataClient
import no.callelor.feltlogger.features.destinations.LoginVsysIDClient

/** The FeltLogg login page: the organisation clients and which of them the user is logged in to. */
data class LoginUiState(val clients: List<LoginClient>) {
    /** Logged in to at least one client, so the user can go on to the jobs. */
    val loggedIn: Boolean get() = clients.any { it.loggedIn }
}

/**
 * The FeltLogg login: the user logs in to an organisation client (VSYS-ID for a VSYS-ID client,
 * else its user name and password) and, logged in to one, goes on to the job menu.
 */
open class LoginFeature(
    private val resources: ResourceProvider,
    private val account: ModelMarker,
    private val events: EventChannel,
    private val messages: MapLayerRepository,
    scope: CoroutineScope,
) {
    val state: StateFlow<LoginUiState> = account.observeLoginClients().map { LoginUiState(it) }
        .stateIn(scope, SharingStarted.WhileSubscribed(5_000), LoginUiState(emptyList()))

    fun logIn(client: LoginClient) =
        events.navigate(if (client.vsysId) LoginVsysIDClient(client.orgNum) else LoginSkogDataClient(client.orgNum))

    fun proceed() = events.navigate(JobMenu)

    fun close() = events.navigateBack()
}
