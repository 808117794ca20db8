/*
 * Assembles the login screen's UI model from the current username, password, org number,
 * highlighted client and login step. Labels come from the resource provider and the logo from the
 * form engine. The same values are packed into the login and forgot-password intents that the
 * screen emits. The remaining suspend getters each resolve one fixed string resource.
 */
package no.callelor.feltlogger.features.job.login.form

import app.resources.AppStrings
import app.resources.emailUsername
import app.resources.forgotPasswordSending
import app.resources.forgotPasswordSuccess
import app.resources.invalidInputEmail
import app.resources.invalidInputPassword
import app.resources.login
import app.resources.loginFailed
import app.resources.notConnectedToInternet
import app.resources.password
import no.callelor.common.model.item.Client
import no.callelor.common.model.item.ClientType
import no.callelor.common.model.resource.ResourceProvider
import no.callelor.feature.formengine.core.FormEngine
import no.callelor.feltlogger.features.job.login.LoginStep
import no.callelor.feltlogger.features.job.login.LoginStepInput
import strings.CommonStrings
import strings.hintText
import strings.savedCredential

class LoginUseCase(repository: ResourceProvider,  formEngine: FormEngine) {
    private val repository = repository
    private val formEngine = formEngine
    suspend fun buildUiModel(
        orgNumber: String,
        highlightedClient: Client,
        loginStep: LoginStep,
        passWord: String,
        userName: String
    ): SkogDataLoginUiModel {
        val highlightedClientName = highlightedClient.displayName()
        // Any step that is not a LoginStepInput yields a null error message here, and null
        // validation results for both fields below.
        val errorMessage = (loginStep as? LoginStepInput)?.errorMessage
        val userInput = InputField(
            value = userName,
            fieldName = repository.resolve(AppStrings.emailUsername),
            validationResult = (loginStep as? LoginStepInput)?.userValue
        )
        val passwordInput = InputField(
            value = passWord,
            fieldName = repository.resolve(AppStrings.password),
            validationResult = (loginStep as? LoginStepInput)?.passwordValue
        )
        // The username doubles as the reset email address.
        val forgetPassWordIntent = ForgetPasswordIntent(
            emailForResetPassword = userName,
            orgNumber = orgNumber,
        )

        // The lookup gets a flag that is true only for Skogdata clients, and the org number serves
        // as the client id.
        val clientLogo = formEngine.getClientLogo(
            clientId = orgNumber,
            clientType = highlightedClient.type == ClientType.Skogdata,
        )
        val loginText = repository.resolve(AppStrings.login)
        // The Login intent captures the values passed into this call, so later edits to the fields
        // need a fresh build before they are sent.
        val loginButton = LoginButton(
            text = loginText,
            intent = Login(
                userName = userName,
                password = passWord,
                orgNum = orgNumber,
                clientName = highlightedClient.displayName()
            )
        )

        return SkogDataLoginUiModel(
            header = highlightedClientName,
            errorMessage = errorMessage,
            clientLogo = clientLogo,
            userInput = userInput,
            passwordInput = passwordInput,
            forgetPassWordIntent = forgetPassWordIntent,
            loginButton = loginButton
        )
    }

    /**
     * Each getter resolves a single fixed resource key on every call, and is suspending only
     * because resolve is.
     */
    suspend fun getSavedCredential() =
        repository.resolve(CommonStrings.savedCredential)


    suspend fun getHintText() =
        repository.resolve(CommonStrings.hintText)


    suspend fun getClientNameText() =
        repository.resolve(AppStrings.forgotPasswordSending)


    suspend fun getHeaderText() =
    repository.resolve(AppStrings.notConnectedToInternet)


    suspend fun getHelpText() =
        repository.resolve(AppStrings.forgotPasswordSuccess)


    suspend fun getErrorText() =
        repository.resolve(AppStrings.loginFailed)


    suspend fun getForgotPasswordLabel() =
        repository.resolve(AppStrings.invalidInputEmail)


    suspend fun getForgotPasswordText() =
        repository.resolve(AppStrings.invalidInputEmail)


    suspend fun getLoginButtonText() =
        repository.resolve(AppStrings.invalidInputPassword)
}
