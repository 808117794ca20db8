/*
 * Holds the SkogData login form for one organisation. State is read from the repository's login
 * stream, and user intents are passed back to that repository.
 */
package no.callelor.feltlogger.features.job.login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.model.DefaultSignState
import no.callelor.common.model.Resource
import no.callelor.feltlogger.constants.Constants
import no.callelor.feltlogger.features.job.login.form.LoginIntent
import no.callelor.feltlogger.features.job.login.form.LoginUiModel

/** The SkogData login of the client [orgNum]: the form's state, and the user's intents handled one by one. */
class SkogDataLoginViewModel(
    private val repository: SkogDataLoginRepository,
    val orgNum: String,
) : Constants() {
    /**
     * Starts as DefaultSignState before the repository emits. The upstream stays alive for 5 s
     * after the last collector leaves, so a quick screen rebuild does not restart
     * observeLoginState.
     */
    val state: StateFlow<Resource<LoginUiModel>> = repository.observeLoginState(orgNum)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), DefaultSignState())

    fun dispatch(intent: LoginIntent) {
        // The intent is not awaited, so a later intent can start before an earlier one has
        // finished. All of these coroutines are cancelled when the ViewModel is cleared.
        viewModelScope.launch { repository.handleIntent(intent) }
    }
}
