package no.callelor.library.feature.common.repository

import kotlinx.coroutines.flow.Flow

/** Whether a GNSS receiver is set up, as the settings report it. */
class CommonFeatureRepository(private val hasGps: Flow<Boolean>) {
    fun observePermissions(): Flow<Boolean> = hasGps
}
