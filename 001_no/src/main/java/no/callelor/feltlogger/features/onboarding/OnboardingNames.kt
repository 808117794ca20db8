package no.callelor.feltlogger.features.onboarding

import no.callelor.common.model.layers.MapLayerRepository
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.features.onboarding.permissions.DrawerSubItem

/** Records the onboarding as complete; leaving it otherwise keeps it to be shown. */
internal suspend fun SettingsStore.setOnboardingComplete(complete: Boolean) {
    if (complete) setOnboardingShown()
}

/** Shows the location status text of [item]. */
internal fun MapLayerRepository.storeLocation(item: DrawerSubItem) = showMessage(item.label)
