package no.callelor.feltlogger.base.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

/** The view models' base: a lifecycle view model whose coroutines end when it is cleared. */
abstract class BaseViewModel : ViewModel() {
    fun scope() = viewModelScope
}
