package no.callelor.feltlogger.features.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import no.callelor.common.model.Resource
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.debuginfo.AppStartupLauncher

/**
 * The main screen waits for the native core to start; a failed start is shown and can be retried.
 * Once the navigation runs, the login's contractor role opens the team or profile picker it asks for.
 */
class MainViewModel internal constructor(private val goInitializer: GoInitializer, private val startup: AppStartupLauncher) : ViewModel() {
    private val state = MutableStateFlow<Resource<Unit>>(Resource.Loading)
    val screenState: StateFlow<Resource<Unit>> = state
    private var contractorRole: Job? = null

    init {
        onEvent()
    }

    /** Starts the native core again, unless it runs already. */
    fun onEvent() {
        state.value = Resource.Loading
        viewModelScope.launch {
            state.value = goInitializer.describeInitFailure()?.let { Resource.Error(it) } ?: Resource.Success(Unit)
        }
    }

    /** Starts the contractor role handling, once a run of the app (the navigation's window may be made anew). */
    fun startContractorRole() {
        if (contractorRole == null) contractorRole = viewModelScope.launch { startup.launch() }
    }
}
