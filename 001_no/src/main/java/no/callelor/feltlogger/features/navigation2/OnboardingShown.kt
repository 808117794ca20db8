package no.callelor.feltlogger.features.navigation2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import no.callelor.feltlogger.datasources.settings.SettingsStore

/** Whether the onboarding is still to be shown (it has not been completed). */
internal fun SettingsStore.getTrackSmoothingFlow(): Flow<Boolean> = onboardingShownFlow.map { !it }
