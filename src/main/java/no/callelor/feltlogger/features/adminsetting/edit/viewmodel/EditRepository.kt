/*
 * Turns the admin machine data into the FeltBoks edit page's states and carries out the page's
 * actions. Loading follows each emission of observeMachines. Handling either navigates, or saves a
 * new box and then goes back.
 */
package no.callelor.feltlogger.features.adminsetting.edit.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.callelor.common.model.ContentState
import no.callelor.common.model.ErrorResult
import no.callelor.common.model.ErrorState
import no.callelor.common.model.LoadingState
import no.callelor.common.model.Resource
import no.callelor.common.model.Success
import no.callelor.common.model.events.EventChannel
import no.callelor.feature.admin.data.FeltBoks
import no.callelor.feature.admin.data.MachineRepository
import no.callelor.feltlogger.features.adminsetting.edit.viewmodel.action.EditAction
import no.callelor.feltlogger.features.adminsetting.edit.viewmodel.action.EditState
import no.callelor.feltlogger.features.adminsetting.edit.viewmodel.action.NavigateTo
import no.callelor.feltlogger.features.adminsetting.edit.viewmodel.action.SaveNewFeltBoks

/** The FeltBoks edit page's data: the organisation's boxes from the admin data, saved through it. */
class EditRepository(private val machines: MachineRepository, private val eventChannel: EventChannel) {

    /**
     * A success gives content; a boksId that matches no box leaves the box null, and a missing
     * organisation gives an empty orgNum. An error keeps its message and exception, and any other
     * result shows loading.
     */
    fun load(boksId: Long?): Flow<Resource<EditState>> = machines.observeMachines().map { result ->
        when (result) {
            is Success -> ContentState(
                EditState(result.data.organization?.number ?: "", result.data.feltBoks?.firstOrNull { it.boxId == boksId }),
            )
            is ErrorResult -> ErrorState(result.message, result.exception)
            else -> LoadingState
        }
    }

    suspend fun handle(intent: EditAction) {
        when (intent) {
            is NavigateTo -> eventChannel.navigate(intent.destination)
            is SaveNewFeltBoks -> {
                // The box is built from the form's alias, SSID, password and machine type, with 0
                // as its first field and an empty string as the second argument.
                machines.saveFeltBoks(FeltBoks(0, intent.alias.value, intent.ssid.value, intent.password.value, intent.machineType), "")
                // Going back only follows a save that returned; if saveFeltBoks throws, the page
                // stays open.
                eventChannel.navigateBack()
            }
        }
    }
}
