package no.callelor.standin.feltlogg.handlers

import java.io.File
import no.callelor.common.BooleanResponse
import no.callelor.common.CacheDbSizeResponse
import no.callelor.common.Callback2
import no.callelor.common.EmptyRequest
import no.callelor.common.EmptyResponse
import no.callelor.common.IdRequest
import no.callelor.common.LastMapSyncUnixResponse
import no.callelor.common.MapUpdate
import no.callelor.common.OrgNumRequest
import no.callelor.common.PBString
import no.callelor.common.PbSettings
import no.callelor.common.SetOrgSettingsRequest
import no.callelor.common.Setting
import no.callelor.common.SetTeamMemberIdRequest
import no.callelor.common.SettingValue
import no.callelor.common.StringList
import no.callelor.common.value
import no.callelor.standin.feltlogg.Handler
import no.callelor.standin.feltlogg.StandIn
import no.callelor.standin.feltlogg.on

// Stands in for the native core's settings (device flags and per-organisation settings) and sync.

private fun StandIn.flag(key: String) = BooleanResponse(store.read { settings[key] == "true" })

private fun StandIn.setFlag(key: String, value: Boolean): EmptyResponse {
    store.edit { settings[key] = value.toString() }
    return EmptyResponse()
}

private fun orgKey(orgNum: String, key: String) = "org.$orgNum.$key"

/** A device flag read with Is…/Get… and written with Set… (the flag sent in a BooleanResponse). */
private fun flagPair(get: String, set: String, key: String): List<Pair<String, Handler<*, *>>> = listOf(
    get to on(EmptyRequest.ADAPTER, BooleanResponse.ADAPTER) { flag(key) },
    set to on(BooleanResponse.ADAPTER, EmptyResponse.ADAPTER) { setFlag(key, it.value) },
)

val settingsHandlers: Map<String, Handler<*, *>> = mapOf(
    *flagPair("GetMapAutoSync", "SetMapAutoSync", "mapAutoSync").toTypedArray(),
    *flagPair("IsShareContractorPositionEnabled", "SetShareContractorPositionEnabled", "shareContractorPosition").toTypedArray(),
    *flagPair("IsNoGoZonesDisabled", "SetNoGoZonesDisabled", "noGoZonesDisabled").toTypedArray(),
    *flagPair("IsShowNoGoZoneMapLayer", "SetShowNoGoZoneMapLayer", "showNoGoZoneMapLayer").toTypedArray(),
    "IsSharePlannerPositionEnabledForOrg" to on(OrgNumRequest.ADAPTER, BooleanResponse.ADAPTER) { flag(orgKey(it.orgNum, "sharePlannerPosition")) },
    // Sent with key "" by the caller.
    "SetSharePlannerPositionEnabledForOrg" to on(SetOrgSettingsRequest.ADAPTER, EmptyResponse.ADAPTER) {
        setFlag(orgKey(it.orgNum, "sharePlannerPosition"), it.value_)
    },
    "GetOrgSettings" to on(OrgNumRequest.ADAPTER, PbSettings.ADAPTER) { req ->
        val prefix = orgKey(req.orgNum, "setting.")
        PbSettings(store.read {
            settings.filterKeys { it.startsWith(prefix) }.map { (key, value) ->
                val id = key.removePrefix(prefix)
                Setting(title = id, id = id, defaultValue = SettingValue(false), value_ = SettingValue(value == "true"))
            }
        })
    },
    "SetOrgSettings" to on(SetOrgSettingsRequest.ADAPTER, EmptyResponse.ADAPTER) {
        setFlag(orgKey(it.orgNum, "setting.${it.key}"), it.value_)
    },
    "IsWorkOrderSignatureRequired" to on(PBString.ADAPTER, BooleanResponse.ADAPTER) { flag(orgKey(it.value, "workOrderSignatureRequired")) },
    "IsWorkOrderSignatureDisabled" to on(PBString.ADAPTER, BooleanResponse.ADAPTER) { flag(orgKey(it.value, "workOrderSignatureDisabled")) },
    "AssignmentAffiliationShouldShow" to on(PBString.ADAPTER, BooleanResponse.ADAPTER) { flag(orgKey(it.value, "assignmentAffiliation")) },
    "EnabledSkogDataFeatures" to on(OrgNumRequest.ADAPTER, StringList.ADAPTER) { req ->
        StringList(store.read { settings[orgKey(req.orgNum, "features")]?.split(',')?.filter { it.isNotBlank() } ?: emptyList() })
    },
    "GetLastMapSyncUnix" to on(EmptyRequest.ADAPTER, LastMapSyncUnixResponse.ADAPTER) {
        LastMapSyncUnixResponse(store.read { settings["lastMapSyncUnix"]?.toDoubleOrNull() } ?: error("no map sync yet"))
    },
    "SetTeamID" to on(IdRequest.ADAPTER, BooleanResponse.ADAPTER) { store.edit { settings["teamId"] = it.id.toString() }; BooleanResponse(true) },
    "SetTeamMemberID" to on(SetTeamMemberIdRequest.ADAPTER, BooleanResponse.ADAPTER) { store.edit { settings["teamMemberId"] = it.getUserID().toString() }; BooleanResponse(true) },
    // The size of the stand-in's database: its store and its cached files.
    "CacheDbSize" to on(EmptyRequest.ADAPTER, CacheDbSizeResponse.ADAPTER) {
        CacheDbSizeResponse(store.folder.walkTopDown().filter { it.isFile }.sumOf { it.length() })
    },
    "DeleteAllCachedMapData" to on(EmptyRequest.ADAPTER, BooleanResponse.ADAPTER) {
        BooleanResponse(File(store.folder, "mapcache").let { !it.exists() || it.deleteRecursively() })
    },
    // Sends a copy of the database to support; answers with the name it was sent under.
    "UploadSyncDatabases" to on(EmptyRequest.ADAPTER, PBString.ADAPTER) {
        val name = "sync-${System.currentTimeMillis()}.json"
        store.read { File(store.folder, "store.json").copyTo(File(store.folder, "uploads/$name")) }
        PBString(name)
    },
    // Reports the sync through map update events and keeps its time; false when no organisation is logged in.
    "TriggerSync" to on(EmptyRequest.ADAPTER, BooleanResponse.ADAPTER) {
        if (store.read { logins.isEmpty() }) return@on BooleanResponse(false)
        emit(Callback2(mapUpdate = MapUpdate(syncing = true)))
        val now = System.currentTimeMillis() / 1000.0
        store.edit { settings["lastMapSyncUnix"] = now.toString() }
        emit(Callback2(mapUpdate = MapUpdate(syncing = false, lastSyncUnix = now)), SYNC_MILLIS)
        BooleanResponse(true)
    },
)

private const val SYNC_MILLIS = 300L
