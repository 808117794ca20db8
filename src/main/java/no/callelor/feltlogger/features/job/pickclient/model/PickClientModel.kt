package no.callelor.feltlogger.features.job.pickclient.model

import no.callelor.feltlogger.features.destinations.NavDestination
import org.jetbrains.compose.resources.DrawableResource

/** One organisation client of the picker: logged in or not, and what picking it does. */
data class ClientItem(
    val orgNum: String,
    val name: String,
    val logo: DrawableResource,
    val loggedIn: Boolean,
    val action: PickClientAction,
)

/** The client picker: its heading and the clients. */
data class PickClientUiModel(val heading: String, val clients: List<ClientItem>)

/** What picking a client does. */
sealed class PickClientAction

/** Opens [destination] (a login of the client). */
data class NavigateToAction(val destination: NavDestination) : PickClientAction()

/** Selects the logged-in client [orgNum] and closes the picker. */
data class PickClientByOrgAction(val orgNum: String) : PickClientAction()

/** Selects a client the VSYS-ID session may cover, or opens its VSYS-ID login. */
data class ActivateVsysIdClientAction(val orgNum: String, val clientName: String) : PickClientAction()

/** Selects a client once the FeltLogg user has logged in (the FeltLogg login opens first). */
data class LoginCalleLorClientAction(val orgNum: String, val clientName: String) : PickClientAction()

/** Selects a client the FeltLogg user's logins reach. */
data class PickCalleLorClientAction(val orgNum: String, val clientName: String) : PickClientAction()
