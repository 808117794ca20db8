package no.callelor.feltlogger.datasources.remote

import kotlinx.serialization.json.Json

/** The Json the remote services decode the native core's JSON replies with. */
class ServiceHolder {
    val json: Json = Json { ignoreUnknownKeys = true }

    fun get(): Json = json
}

typealias JsonProvider = ServiceHolder
