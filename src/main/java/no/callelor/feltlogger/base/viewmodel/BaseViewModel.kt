package no.callelor.feltlogger.base.viewmodel

import androidx.lifecycle.ViewModel

/** The base of the app's view models; their coroutines end with [viewModelScope]. */
open class BaseViewModel : ViewModel()

/** The name the feature pages give the same base. */
typealias FeatureViewModel = BaseViewModel
