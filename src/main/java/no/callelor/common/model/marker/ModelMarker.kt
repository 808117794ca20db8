package no.callelor.common.model.marker

import kotlinx.coroutines.flow.Flow

/** An organisation client the user can log in to: with VSYS-ID or its own user name and password. */
data class LoginClient(val orgNum: String, val name: String, val vsysId: Boolean, val loggedIn: Boolean)

/** The FeltLogg user's organisation logins. */
interface ModelMarker {
    fun observeLoginClients(): Flow<List<LoginClient>>
}
