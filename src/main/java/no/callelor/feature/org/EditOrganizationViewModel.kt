/*
 * Keeps an editable copy of the current organisation and saves it. The `state` flow joins the
 * repository's machine data with `refused`, which is the single piece of state shared with `save`.
 * When `refused` holds the user's inputs, the form shows them; otherwise it shows the saved
 * organisation as five inputs. `dispatch` starts `save`, which checks only the name. If the check
 * fails or the server call throws, `save` writes the inputs back into `refused`. On success it
 * clears `refused` and then navigates back.
 */
package no.callelor.feature.org

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.Logger
import no.callelor.common.model.DataResult
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.LoadingState
import no.callelor.common.model.Success
import no.callelor.common.model.input.OrgTextInput
import no.callelor.common.model.input.OrgTextInputType
import no.callelor.common.model.input.TeamValidator
import no.callelor.common.model.navigation.Navigator
import no.callelor.feature.admin.data.Address
import no.callelor.feature.admin.data.MachineRepository
import no.callelor.feature.admin.data.Organization
import no.callelor.feature.org.model.EditOrgUiModel
import no.callelor.feature.org.model.OrgInfoAction
import no.callelor.feature.org.model.SaveOrgInfo
import no.callelor.util.ErrorMessages
import app.resources.PageStrings
import no.callelor.common.model.resources.ResourceProvider

/**
 * Edits the current organisation's name, address and e-mail. A save is refused while its name is
 * blank; the screen closes once the server took it.
 */
class EditOrganizationViewModel(
    private val repository: MachineRepository,
    private val validator: TeamValidator,
    private val navigator: Navigator,
) : ViewModel() {
    /** What the user entered when the last save was refused. */
    private val refused = MutableStateFlow<EditOrgUiModel?>(null)

    /**
     * The flow stays alive for 5 seconds after the last collector leaves, so a short configuration
     * change does not restart the repository flow. Until the first value arrives, collectors see
     * LoadingState.
     */
    val state: StateFlow<DataResult<EditOrgUiModel>> = combine(repository.observeMachines(), refused) { data, refused ->
        val saved = repository.mapModel(data) { admin -> admin.organization?.let { EditOrgUiModel(it.toInputs(), null) } }
        when {
            // A refused save wins over the repository value, whether that value is loading, an
            // error or data. This keeps the user's typed text and its error message on screen.
            refused != null -> Success(refused)
            // A successful load without an organisation becomes an error with the
            // noOrganisationSet text. As a result, the else branch only sees a Success whose model
            // is non-null, or a result that is not a Success.
            saved is Success && saved.data == null -> ErrorResult(IllegalStateException(ResourceProvider().getString(PageStrings.noOrganisationSet)))
            else -> repository.mapModel(saved) { it!! }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), LoadingState)

    fun dispatch(action: OrgInfoAction) {
        // Any action other than SaveOrgInfo is ignored. Each save runs in its own coroutine in
        // viewModelScope, so two quick taps can run two saves at once.
        if (action is SaveOrgInfo) viewModelScope.launch { save(action.userTextInput) }
    }

    private suspend fun save(inputs: List<OrgTextInput>) {
        // Only the OrgName input goes through the validator. Address, postal code, city and e-mail
        // pass through unchanged and keep whatever `valid` flag they already carry.
        val checked = inputs.map { if (it.type == OrgTextInputType.OrgName) validator.validate(it) else it }
        if (checked.any { !it.valid }) {
            refused.value = EditOrgUiModel(checked, null)
            return
        }
        // Without a current organisation, the save returns silently and leaves `refused`
        // unchanged.
        val number = (repository.currentData()?.organization ?: return).number
        // `first` throws NoSuchElementException when an input type is missing. Since `text` is
        // only called inside the try below, that case ends up in the catch as a save error.
        fun text(type: OrgTextInputType) = checked.first { it.type == type }.text.trim()
        try {
            repository.saveOrganization(Organization(number, text(OrgTextInputType.OrgName),
                Address(text(OrgTextInputType.Address), text(OrgTextInputType.PostalCode), text(OrgTextInputType.PostalCity)), text(OrgTextInputType.Email)))
            // `refused` is cleared before navigating back, so `state` falls back to the freshly
            // saved organisation.
            refused.value = null
            navigator.navigateBack(true)
        } catch (e: Exception) {
            Logger.error("EditOrganizationViewModel", "Failed to save organisation $number", e)
            // The entered inputs are kept, and the message comes from the throwable. When
            // ErrorMessages gives null, the generic couldNotSave text is used instead.
            refused.value = EditOrgUiModel(checked, ErrorMessages.fromThrowable(e) ?: ResourceProvider().getString(PageStrings.couldNotSave))
        }
    }
}

/**
 * The order here (name, address, postal code, city, e-mail) is the order the form receives the
 * inputs in.
 */
private fun Organization.toInputs() = listOf(
    OrgTextInput(OrgTextInputType.OrgName, name),
    OrgTextInput(OrgTextInputType.Address, address.address),
    OrgTextInput(OrgTextInputType.PostalCode, address.postalCode),
    OrgTextInput(OrgTextInputType.PostalCity, address.postalCity),
    OrgTextInput(OrgTextInputType.Email, email),
)
