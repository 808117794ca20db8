/*
 * Login view model that creates one LoginFeature when it is constructed. It passes in the four
 * injected models and viewModelScope, so the feature's coroutine scope ends when the view model is
 * cleared.
 */
package no.callelor.feltlogger.features.feltlogglogin.login

import androidx.lifecycle.viewModelScope
import no.callelor.common.model.event.EventChannel
import no.callelor.common.model.maplayer.MapLayerRepository
import no.callelor.common.model.marker.ModelMarker
import no.callelor.common.model.resource.ResourceProvider
import no.callelor.feature.login.LoginFeature
import no.callelor.feltlogger.base.viewmodel.BaseViewModel

class LoginViewModel(
    private val userModel: ResourceProvider,
    private val settingsModel: ModelMarker,
    private val profileModel: EventChannel,
    private val sessionModel: MapLayerRepository
) : BaseViewModel() {
    /**
     * The stored models are not read anywhere else in this class.
     */
    val feature: LoginFeature = LoginScopedFeature(userModel, settingsModel, profileModel, sessionModel, viewModelScope)
}
