package no.callelor.feltlogger.features.onboarding

import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.features.onboarding.permissions.DrawerSubItem

/** Records whether the onboarding is still to be shown: leaving it (false) ends it, so the next start goes past it. */
internal suspend fun SettingsStore.setOnboardingComplete(show: Boolean) {
    if (!show) setOnboardingShown()
}

/** Shows the location status text of [item]. */
internal fun MapLayerRepository.storeLocation(item: DrawerSubItem) = showMessage(item.label)
