/*
 * Turns a location, a settings value and optional user input into a CredentialCompanion for
 * display, with two text fields, an optional alert and two endpoint descriptors whose titles and
 * subtitles are resolved through resourceProvider. The when over the settings value picks the
 * shape: one branch takes credentials from the input, the other takes port name and baud from the
 * settings and asks machineSettingsModel for the alert and fix state. Two helpers resolve a spaced
 * label and a failure string. Each call resolves its strings again.
 */
package no.callelor.feltlogger.features.settings.machine.loader

import no.callelor.common.model.location.LocationResult
import no.callelor.common.model.strings.ResourceProvider
import no.callelor.feltlogger.features.settings.machine.MachineInput
import no.callelor.feltlogger.features.settings.machine.model.AlertDefaults
import no.callelor.feltlogger.features.settings.machine.model.AlertText
import no.callelor.feltlogger.features.settings.machine.model.AlertWithText
import no.callelor.feltlogger.features.settings.machine.model.CredentialCompanion
import no.callelor.feltlogger.features.settings.machine.model.EndpointCompanion
import no.callelor.feltlogger.features.settings.machine.model.MachineSettingsModel
import no.callelor.library.machine2.SettingsBase as GnssSetting
import no.callelor.library.machine2.SerialConfigs as GnssSettingType
import no.callelor.library.machine2.SettingsSet as SerialGnssSetting
import app.resources.AppStrings
import resources.machineGnssPositionAutoSearchFailed
import resources.machineGnssPositionAutoSearchSubtitle
import resources.machineGnssPositionAutoSearchTitle
import resources.machineGnssPositionResetSubtitle
import resources.machineGnssPositionSaveSubtitle
import shared.SharedStrings
import shared.labelPrefix
import shared.positionResetTitle
import shared.positionSaveTitle

/**
 * Keeps no state of its own beyond the two collaborators, so calls can be made in any order.
 */
class StatusLoader(
    private val resourceProvider: ResourceProvider,
    private val machineSettingsModel: MachineSettingsModel,
) {

    suspend fun loadStatus(
        location: LocationResult,
        config: GnssSetting,
        configInput: MachineInput?,
    ): CredentialCompanion = when (config) {
        // Matched by equality against this value, not by type, so only that exact value takes this
        // branch.
        GnssSettingType -> {
            // A null input or null fields fall back to empty strings, which leaves the save
            // endpoint disabled.
            val username = configInput?.username ?: ""
            val password = configInput?.password ?: ""
            // The auto-search endpoint is always enabled here. Save is enabled only when both
            // strings are non-empty, so username "a" with an empty password gives disabled.
            CredentialCompanion(
                username = username,
                password = password,
                alert = null,
                positionEndpoint = EndpointCompanion(
                    title = resourceProvider.resolve(AppStrings.machineGnssPositionAutoSearchTitle),
                    subtitle = resourceProvider.resolve(AppStrings.machineGnssPositionAutoSearchSubtitle),
                    enabled = true,
                    alert = AlertDefaults,
                ),
                statusEndpoint = EndpointCompanion(
                    title = resourceProvider.resolve(SharedStrings.positionSaveTitle),
                    subtitle = resourceProvider.resolve(AppStrings.machineGnssPositionSaveSubtitle),
                    enabled = username.isNotEmpty() && password.isNotEmpty(),
                    alert = AlertWithText(currentUsername = username, currentPassword = password, animationHead = ""),
                )
            )
        }
        is SerialGnssSetting -> {
            // Port name and baud fill the username and password slots, so baud 9600 becomes the
            // text "9600".
            val host = config.portName
            val port = config.baud.toString()
            // The alert depends on the location only in this branch. The other branch always
            // passes a null alert.
            val alert = machineSettingsModel.alertFor(location)
            // Both endpoints are enabled only while hasFix reports no fix for the location. It is
            // called once per endpoint.
            CredentialCompanion(
                username = host,
                password = port,
                alert = alert,
                positionEndpoint = EndpointCompanion(
                    title = resourceProvider.resolve(SharedStrings.positionResetTitle),
                    subtitle = resourceProvider.resolve(AppStrings.machineGnssPositionResetSubtitle),
                    enabled = !machineSettingsModel.hasFix(location),
                    alert = AlertText(androidText = ""),
                ),
                statusEndpoint = EndpointCompanion(
                    title = resourceProvider.resolve(SharedStrings.positionSaveTitle),
                    subtitle = resourceProvider.resolve(AppStrings.machineGnssPositionSaveSubtitle),
                    enabled = !machineSettingsModel.hasFix(location),
                    alert = AlertWithText(currentUsername = host, currentPassword = port, animationHead = ""),
                )
            )
        }
    }

    /**
     * Puts the prefix first and the subtitle second, joined by one space.
     */
    suspend fun formatLabel(): String {
        return "%s %s".format(
            resourceProvider.resolve(SharedStrings.labelPrefix),
            resourceProvider.resolve(AppStrings.machineGnssPositionAutoSearchSubtitle),
        )
    }

    /**
     * Resolves and returns the auto-search failure text.
     */
    suspend fun send() = resourceProvider.resolve(AppStrings.machineGnssPositionAutoSearchFailed)
}
