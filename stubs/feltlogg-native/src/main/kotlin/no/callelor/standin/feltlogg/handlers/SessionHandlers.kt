package no.callelor.standin.feltlogg.handlers

import java.io.File
import java.lang.management.ManagementFactory
import no.callelor.common.DebugInfoResponse
import no.callelor.common.DispatchEvent
import no.callelor.common.EmptyRequest
import no.callelor.common.EmptyResponse
import no.callelor.common.FeltlibBuildRequest
import no.callelor.common.FeltlibBuildResponse
import no.callelor.common.ImpersonateRequest
import no.callelor.common.PBString
import no.callelor.common.ReportFromFileRequest
import no.callelor.common.SetTimeZoneRequest
import no.callelor.common.value
import no.callelor.standin.feltlogg.Handler
import no.callelor.standin.feltlogg.StandIn
import no.callelor.standin.feltlogg.on

// Stands in for the native core's startup and device configuration calls.

private fun StandIn.setting(key: String, value: String): EmptyResponse {
    store.edit { settings[key] = value }
    return EmptyResponse()
}

val sessionHandlers: Map<String, Handler<*, *>> = mapOf(
    "SetLanguage" to on(PBString.ADAPTER, EmptyResponse.ADAPTER) { setting("language", it.value) },
    "SetDeviceModel" to on(PBString.ADAPTER, EmptyResponse.ADAPTER) { setting("deviceModel", it.value) },
    "SetInstallType" to on(PBString.ADAPTER, EmptyResponse.ADAPTER) { setting("installType", it.value) },
    "SetTimeZoneFromUTCOffset" to on(SetTimeZoneRequest.ADAPTER, EmptyResponse.ADAPTER) {
        setting("utcOffsetSeconds", it.offsetSeconds.toString())
    },
    "Impersonate" to on(ImpersonateRequest.ADAPTER, EmptyResponse.ADAPTER) {
        setting("impersonate", if (it.impersonate) it.authServerUrl else "")
    },
    "Start" to on(EmptyRequest.ADAPTER, EmptyResponse.ADAPTER) { setting("running", "true") },
    "Stop" to on(EmptyRequest.ADAPTER, EmptyResponse.ADAPTER) { setting("running", "false") },
    "AppConfigJson" to on(EmptyRequest.ADAPTER, PBString.ADAPTER) {
        PBString(store.read { settings["appConfigJson"] ?: "{}" })
    },
    "GetFeltlibBuild" to on(FeltlibBuildRequest.ADAPTER, FeltlibBuildResponse.ADAPTER) {
        FeltlibBuildResponse(store.read { settings["feltlibBuild"]?.toLongOrNull() ?: 0L })
    },
    "DebugInfo" to on(EmptyRequest.ADAPTER, DebugInfoResponse.ADAPTER) {
        val os = ManagementFactory.getOperatingSystemMXBean()
        val heap = ManagementFactory.getMemoryMXBean().heapMemoryUsage.used / (1024 * 1024.0)
        DebugInfoResponse(
            cpuUsage = "%.2f".format(os.systemLoadAverage.coerceAtLeast(0.0)),
            memoryUsage = "%.2f MB".format(heap),
            numberOfCPUs = os.availableProcessors.toString(),
            numberOfGoRoutines = Thread.activeCount().toString(),
        )
    },
    // A production file's report: its name, size and number of lines.
    "ReportFromFile" to on(ReportFromFileRequest.ADAPTER, PBString.ADAPTER) { req ->
        val file = File(req.filePath)
        check(file.isFile) { "no file ${req.filePath}" }
        PBString("${file.name}: ${file.length()} bytes, ${file.useLines { it.count() }} lines")
    },
    // Its reply must be empty.
    "dispatch-event" to on(DispatchEvent.ADAPTER, EmptyResponse.ADAPTER) { setting("event.${it.name}", it.value_.toString()) },
    // The core's own crash test answers with an error (TestNativeCrash is the real crash).
    "TestCrash" to on(EmptyRequest.ADAPTER, EmptyResponse.ADAPTER) { error("test crash") },
)
