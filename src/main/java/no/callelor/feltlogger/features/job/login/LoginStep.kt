package no.callelor.feltlogger.features.job.login

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.callelor.common.model.Success
import no.callelor.common.model.item.Client
import no.callelor.common.model.item.ClientNameSource
import no.callelor.common.model.item.ClientType
import no.callelor.feltlogger.features.job.login.form.LoginUseCase

/** Where the SkogData login form stands. */
sealed class LoginStep

data object LoginIdle : LoginStep()

data object LoginInProgress : LoginStep()

/** The login was refused: [errorMessage] for the whole form, or the errors of the two fields. */
data class LoginStepInput(
    val errorMessage: String? = null,
    val userNameError: String? = null,
    val passwordError: String? = null,
) : LoginStep() {
    val userValue: String? get() = userNameError
    val passwordValue: String? get() = passwordError
}

typealias LoginState = LoginStep
typealias LoginFailed = LoginStepInput

/** The SkogData login of one client. */
typealias LoginPresenter = SkogDataLoginRepository

/** The organisations' clients as they load; empty until they have. */
internal fun ClientNameSource.getClientName(): Flow<List<Client>> = getClientsFlow().map { (it as? Success)?.data.orEmpty() }

/** The client [orgNum], named by its number until the clients have loaded. */
internal fun List<Client>.clientFor(orgNum: String): Client = firstOrNull { it.id == orgNum } ?: Client(orgNum, orgNum, ClientType.Skogdata)

/** The SkogData login's texts, by the names the login repository uses. */
internal suspend fun LoginUseCase.forgotPasswordText() = getForgotPasswordText()
internal suspend fun LoginUseCase.loginButtonText() = getLoginButtonText()
internal suspend fun LoginUseCase.hintText() = getErrorText()
internal suspend fun LoginUseCase.helpText() = getHelpText()
