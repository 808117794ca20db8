package no.callelor.feltlogger.features.design

import kotlinx.coroutines.flow.MutableStateFlow
import no.callelor.feltlogger.base.viewmodel.BaseViewModel

/** The design components page: the state its sample components show and change. */
class ComponentsViewModel : BaseViewModel() {
    val switchOn = MutableStateFlow(true)
    val selected = MutableStateFlow(0)
    val text = MutableStateFlow("")
}
