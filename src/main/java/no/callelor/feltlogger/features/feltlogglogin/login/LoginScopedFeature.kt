/*
 * Internal LoginFeature subclass that adds no behaviour and passes its four models and a coroutine
 * scope straight to the parent constructor.
 */
package no.callelor.feltlogger.features.feltlogglogin.login

import kotlinx.coroutines.CoroutineScope
import no.callelor.common.model.event.EventChannel
import no.callelor.common.model.maplayer.MapLayerRepository
import no.callelor.common.model.marker.ModelMarker
import no.callelor.common.model.resource.ResourceProvider
import no.callelor.feature.login.LoginFeature

/**
 * Arguments are forwarded by position, and the parameter names do not match their types, so keep
 * this order in step with LoginFeature's constructor.
 */
internal class LoginScopedFeature(
    userModel: ResourceProvider,
    settingsModel: ModelMarker,
    profileModel: EventChannel,
    sessionModel: MapLayerRepository,
    scope: CoroutineScope
) : LoginFeature(
    userModel, settingsModel, profileModel, sessionModel, scope
)
