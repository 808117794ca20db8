package no.callelor.feature.admin.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.common.Logger
import no.callelor.common.model.LoadingState
import no.callelor.common.model.ModelResult
import no.callelor.common.model.Success
import no.callelor.common.model.navigation.Navigator
import no.callelor.feature.admin.data.FeltBoks
import no.callelor.feature.admin.data.MachineRepository
import no.callelor.feature.admin.data.VehicleType
import no.callelor.util.ErrorMessages
import app.resources.PageStrings
import no.callelor.common.model.resources.ResourceProvider

/** A FeltBoks form: the saved box, or an empty one for a new box, with the last error. */
data class FeltBoksForm(val box: FeltBoks, val serial: String, val isNew: Boolean, val errorMessage: String? = null)

/** Opens the FeltBoks editors; each lives as long as the screen that asked for it. */
class EditFeltBoksViewModel(private val repository: MachineRepository, private val navigator: Navigator) : ViewModel() {
    fun editor(boxId: Long?, scope: CoroutineScope) = FeltBoksEditor(repository, navigator, boxId, scope)
}

/**
 * Registers or changes the FeltBoks [boxId] (a new one when null). A save is refused while its
 * name, network name or password is blank; the screen closes after a save or delete the server took.
 */
class FeltBoksEditor(private val repository: MachineRepository, private val navigator: Navigator, private val boxId: Long?, private val scope: CoroutineScope) {
    private val error = MutableStateFlow<String?>(null)

    val state: StateFlow<ModelResult<FeltBoksForm>> = combine(repository.observeMachines(), error) { data, message ->
        repository.mapModel(data) { admin ->
            val box = admin.feltBoks?.firstOrNull { it.boxId == boxId }
            FeltBoksForm(box ?: FeltBoks(0, "", "", "", VehicleType.Harvester), "", box == null, message)
        }
    }.stateIn(scope, SharingStarted.WhileSubscribed(5_000), LoadingState)

    fun save(box: FeltBoks, serial: String) {
        if (box.alias.isBlank() || box.ssid.isBlank() || box.password.isBlank()) {
            error.value = ResourceProvider().fetchFormatted(PageStrings.fillAllFields)
            return
        }
        run("save") { repository.saveFeltBoks(box, serial) }
    }

    fun delete() {
        val form = (state.value as? Success)?.data ?: return
        if (!form.isNew) run("delete") { repository.deleteFeltBoks(form.box.boxId) }
    }

    private fun run(what: String, block: suspend () -> Unit) {
        scope.launch {
            try {
                block()
                navigator.navigateBack(true)
            } catch (e: Exception) {
                Logger.error("FeltBoksEditor", "Failed to $what FeltBoks $boxId", e)
                error.value = ErrorMessages.fromThrowable(e) ?: ResourceProvider().getString(if (what == "save") PageStrings.couldNotSave else PageStrings.couldNotDelete)
            }
        }
    }
}
