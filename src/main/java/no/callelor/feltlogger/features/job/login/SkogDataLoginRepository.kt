/*
 * Holds the login form state and runs the login and password-reset requests for a login screen.
 * The username, password and login status live in three MutableStateFlows. observeLoginState
 * combines them with the client-name flow into a ContentState wrapping a UI model built by
 * loginUseCase, and it re-emits whenever any of them changes. handleIntent is the single entry
 * point: it turns each intent into a state update, a navigation event or one of the two request
 * routines. Those routines report results by emitting to loginStatus or by showing messages
 * through mapLayerRepository.
 */
package no.callelor.feltlogger.features.job.login

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import no.callelor.base.ErrorMessages
import no.callelor.common.Logger
import no.callelor.common.model.ContentState
import no.callelor.common.model.Resource
import no.callelor.common.model.client.ClientNameSource
import no.callelor.common.model.event.EventChannel
import no.callelor.common.model.map.MapLayerRepository
import no.callelor.domain.common.util.validation.UsernameValidator
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.datasources.skogdata.logout.SkogDataSessionService
import no.callelor.feltlogger.features.job.login.form.ForgetPasswordIntent
import no.callelor.feltlogger.features.job.login.form.LoginIntent
import no.callelor.feltlogger.features.job.login.form.LoginUiModel
import no.callelor.feltlogger.features.job.login.form.LoginUseCase
import no.callelor.feltlogger.features.job.login.form.NavigateTo
import no.callelor.feltlogger.features.job.login.form.PasswordChanged
import no.callelor.feltlogger.features.job.login.form.PasswordInput
import no.callelor.feltlogger.features.job.login.form.Login
import no.callelor.library.feature.common.datasource.CommonDataSource
import no.callelor.util.a

class SkogDataLoginRepository(
    private val loginUseCase: LoginUseCase,
    private val sessionService: SkogDataSessionService,
    private val eventChannel: EventChannel,
    private val mapLayerRepository: MapLayerRepository,
    private val commonDataSource: CommonDataSource,
    private val credentialStore: SettingsStore,
    private val settingsStore: ClientNameSource,
) {
    private val logTag = "SkogDataLoginRepository"

    private val mutableUsername = MutableStateFlow("")
    private val mutablePassword = MutableStateFlow("")
    /**
     * Starts as LoginIdle. login sets LoginInProgress and later LoginFailed. Nothing here emits
     * again after a successful login, so the status stays LoginInProgress.
     */
    private val loginStatus = MutableStateFlow<LoginState>(LoginIdle)

    /**
     * A read-only view, so only handleIntent can change the username.
     */
    val username = mutableUsername.asStateFlow()

    /**
     * combine waits until every source has emitted once. The three StateFlows already hold values,
     * so the first model appears when getClientName() first emits.
     */
    fun observeLoginState(userId: String): Flow<Resource<LoginUiModel>> = combine(
        settingsStore.getClientName(),
        mutableUsername,
        mutablePassword,
        loginStatus,
    ) { clientName, userNameValue, passwordValue, status ->
        ContentState(loginUseCase.buildUiModel(userId, clientName.clientFor(userId), status, passwordValue, userNameValue))
    }.flowOn(Dispatchers.a())

    /**
     * StateFlow.emit does not suspend, and it ignores a value equal to the current one, so
     * retyping the same text triggers no rebuild.
     */
    suspend fun handleIntent(intent: LoginIntent) {
        Logger.info(logTag, "Intent: $intent")
        when (intent) {
            is Login -> login(intent)
            is NavigateTo -> eventChannel.send(intent.destination)
            is ForgetPasswordIntent -> forgotPassword(intent)
            is PasswordInput -> mutablePassword.emit(intent.input)
            is PasswordChanged -> mutableUsername.emit(intent.value)
        }
    }

    private suspend fun forgotPassword(intent: ForgetPasswordIntent) {
        // An empty userName only shows a message and sends no request. The request itself uses
        // emailForResetPassword and orgNumber, not userName.
        if (intent.userName.isEmpty()) {
            mapLayerRepository.showMessage(loginUseCase.forgotPasswordText())
        } else {
            mapLayerRepository.setClientName(loginUseCase.getClientNameText())

            try {
                sessionService.forgotPassword(intent.emailForResetPassword, intent.orgNumber)
                mapLayerRepository.showMessage(loginUseCase.helpText())
            } catch (e: Exception) {
                Logger.error(
                    logTag,
                    "Failed to send forgot password request",
                    e,
                )
                mapLayerRepository.showMessage(loginUseCase.hintText())
            }
        }
    }

    private suspend fun login(intent: Login) {
        // Progress is emitted before validation, so the UI reacts even to input that fails
        // locally.
        loginStatus.emit(LoginInProgress)
        val userInput = intent.userName
        val isUserNameValid = UsernameValidator.pattern().matcher(userInput).matches()
        val isUserPasswordValid = intent.password.isNotEmpty()
        // Each error is filled in only for its own failed check. For example, a valid username
        // with an empty password gives userNameError = null and passwordError = loginButtonText().
        if (!isUserNameValid || !isUserPasswordValid) {
            val userNameError = loginUseCase.forgotPasswordText().takeIf { !isUserNameValid }
            val userPasswordError = loginUseCase.loginButtonText().takeIf { !isUserPasswordValid }
            loginStatus.emit(LoginFailed(userNameError = userNameError, passwordError = userPasswordError))
        } else {
            Logger.debug(logTag, "Logging in '$userInput' ")
            try {
                // When offline, login fails with the header text and no request is sent.
                if (!commonDataSource.isOnline()) {
                    loginStatus.emit(LoginFailed(loginUseCase.getHeaderText()))
                    return
                }
                // Only the value sent to the server is lowercased; the log lines keep the input as
                // typed.
                val username = userInput.lowercase()
                sessionService.loginSession(
                    userName = username,
                    password = intent.password,
                    orgNum = intent.orgNum,
                    fromFelLoggUser = false,
                )
                // The org number is stored only after loginSession returns without throwing.
                credentialStore.setSelectedOrgNum(intent.orgNum)
                eventChannel.setLoading()
            } catch (e: Exception) {
                Logger.debug(
                    logTag,
                    "Failed to login to SkogData. ('$userInput')",
                    e,
                )
                // This may be null, in which case the fallback message uses e.message instead.
                val errorMessage = ErrorMessages.forException(e)
                // Invalid username or password is recognised by the server's message text.
                if (errorMessage?.contains("Kunne ikke logge inn. Sjekk at brukernavn og passord er gyldig") == true) {
                    loginStatus.emit(LoginFailed(loginUseCase.helpText()))
                } else {
                    // For example, hint text "Error" and message "timeout" produce "Error:
                    // timeout".
                    val plainMessage = "${loginUseCase.hintText()}: ${errorMessage ?: e.message}"
                    loginStatus.emit(LoginFailed(plainMessage))
                }
            }
        }
    }
}
