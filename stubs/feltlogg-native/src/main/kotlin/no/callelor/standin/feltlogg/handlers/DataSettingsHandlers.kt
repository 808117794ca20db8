package no.callelor.standin.feltlogg.handlers

import no.callelor.common.BooleanResponse
import no.callelor.common.EmptyResponse
import no.callelor.standin.feltlogg.Handler
import no.callelor.standin.feltlogg.on

// Stands in for the native core's device settings that the settings store sets.

val dataSettingsHandlers: Map<String, Handler<*, *>> = mapOf(
    // Whether several users share this device; kept among the device settings.
    "SetDeviceUsedByMultipleUsers" to on(BooleanResponse.ADAPTER, EmptyResponse.ADAPTER) {
        store.edit { settings["deviceUsedByMultipleUsers"] = it.value_.toString() }
        EmptyResponse()
    },
)
