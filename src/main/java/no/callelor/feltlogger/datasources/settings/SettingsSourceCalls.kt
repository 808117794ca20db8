package no.callelor.feltlogger.datasources.settings

import no.callelor.api.callApi
import no.callelor.common.BooleanResponse
import no.callelor.common.EmptyResponse
import no.callelor.feltlogger.datasources.remote.SyncSettingsDataSource
import no.callelor.feltlogger.datasources.remote.dataSource

// The settings calls the settings store makes on the native core's settings.

/** Tells the core whether several users share this device. */
suspend fun SyncSettingsDataSource.setMultiUser(value: Boolean): EmptyResponse = callApi("SetDeviceUsedByMultipleUsers") {
    goInitializer.dataSource.runRequest("SetDeviceUsedByMultipleUsers", BooleanResponse(value), BooleanResponse.ADAPTER, EmptyResponse.ADAPTER)
}

/** An organisation's setting, keyed by its org number: whether the planner sees this device's position. */
suspend fun SyncSettingsDataSource.getSetting(orgNum: String): Boolean = isSharePlannerPositionEnabledForOrg(orgNum)

suspend fun SyncSettingsDataSource.setSetting(orgNum: String, value: Boolean) {
    setSharePlannerPositionEnabledForOrg(orgNum, value)
}

/** Starts a sync; false when the core could not start one. */
suspend fun SyncSettingsDataSource.sync(): Boolean = triggerSync()
