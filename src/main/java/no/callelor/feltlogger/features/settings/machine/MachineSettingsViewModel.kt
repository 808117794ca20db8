/*
 * Holds the serial GNSS page's state and forwards typing, saving and resetting to the feature,
 * running the suspending calls in viewModelScope.
 */
package no.callelor.feltlogger.features.settings.machine

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import no.callelor.feltlogger.base.viewmodel.BaseViewModel
import no.callelor.feltlogger.features.settings.machine.model.CredentialCompanion

/** The serial GNSS receiver page. */
class MachineSettingsViewModel(private val feature: MachineSettingsSource) : BaseViewModel() {
    /**
     * Null until the feature's combined flow first emits; collection stops five seconds after the
     * last subscriber leaves.
     */
    val state: StateFlow<CredentialCompanion?> =
        feature.observeState().stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    fun setInput(port: String, baud: String) = feature.setInput(port, baud)

    fun save() {
        // The launched coroutine's own scope is handed on, and the receiver is started in it.
        viewModelScope.launch { feature.save(this) }
    }

    fun reset() {
        viewModelScope.launch { feature.reset() }
    }

    /** The first serial port found on this machine, or null when there is none. */
    fun searchPort(): String? = feature.searchPorts().firstOrNull()
}
