package no.callelor.feltlogger.datasources.contractor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import no.callelor.feltlogger.datasources.login.FeltBoksLoginFailure

typealias FeltBoksLoginResult = no.callelor.feltlogger.datasources.login.FeltBoksLoginResult

/**
 * The FeltLogg account as the settings page shows it: the login, whether a FeltBoks is connected,
 * which organisations see the contractor's position, and whether a reset of the user data was
 * asked for.
 */
class ContractorSource {
    private val loginResult = MutableStateFlow<FeltBoksLoginResult>(FeltBoksLoginFailure(""))
    private val connected = MutableStateFlow(false)
    private val contractorEnabled = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    val resetRequested = MutableStateFlow(false)

    fun observeLoginResult(): Flow<FeltBoksLoginResult> = loginResult

    /** A desktop has no FeltBoks of its own, so this stays false until one reports in. */
    fun observeConnected(): Flow<Boolean> = connected

    fun setLoginResult(result: FeltBoksLoginResult) {
        loginResult.value = result
    }

    fun setContractorEnabled(id: String, enabled: Boolean) {
        contractorEnabled.update { it + (id to enabled) }
    }

    fun isContractorEnabled(id: String): Boolean = contractorEnabled.value[id] ?: false

    fun setResetRequested(requested: Boolean) {
        resetRequested.value = requested
    }

    /** Emits the current values again, for collectors that asked for a refresh. */
    fun refresh() {
        loginResult.value = loginResult.value
    }
}
