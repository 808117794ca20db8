package no.callelor.feltlogger.features.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import no.callelor.common.model.Resource
import no.callelor.feltlogger.datasources.go.init.GoInitializer

/** The main screen waits for the native core to start; a failed start is shown and can be retried. */
class MainViewModel(private val goInitializer: GoInitializer) : ViewModel() {
    private val state = MutableStateFlow<Resource<Unit>>(Resource.Loading)
    val screenState: StateFlow<Resource<Unit>> = state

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
}
