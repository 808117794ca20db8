/*
 * Fetches the app configuration as a JSON string through the native data source, decodes it into
 * FeltLoggAppConfig and keeps it in memory. getConfig is the entry point: it calls loadConfig
 * until one load succeeds, then returns the cached object without further requests. A failed load
 * still replaces config with a fresh default.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.api.ApiRequests
import no.callelor.common.LoggedInOrganisationsRequest
import no.callelor.common.Logger
import no.callelor.common.SetLanguageRequest
import no.callelor.feltlogger.datasources.go.dtos.FeltLoggAppConfig
import no.callelor.feltlogger.datasources.go.init.GoInitializer

class AppConfigLoader(
    private val connectionHolder: GoInitializer,
    private val client: JsonProvider,
) {
    private val logTag = "FeltLoggGoAppConfig"
    /**
     * Starts as the default config, so getConfig has an object to return even before any load has
     * succeeded.
     */
    private var config = FeltLoggAppConfig()
    private var configLoaded = false

    // Falls back to the default config when fetching or parsing fails; only a successful load is cached.
    private suspend fun loadConfig():FeltLoggAppConfig {
        val newConfig =  try {
            val json = ApiRequests.execute("AppConfigJson") {
                connectionHolder.dataSource.runRequest(
                    "AppConfigJson",
                    LoggedInOrganisationsRequest(),
                    LoggedInOrganisationsRequest.requestSerializer,
                    SetLanguageRequest.responseSerializer
                ).value
            }
            val newConfig = client.json.decodeFromString(FeltLoggAppConfig.serializer(), json)
            Logger.info(logTag, "App config: $newConfig")
            // Set only after decoding succeeds, so a failed attempt leaves the flag false and the
            // next getConfig call tries again.
            configLoaded = true
            newConfig
        }  catch (err: Exception) {
            Logger.warn(logTag,"Failed to get app config. Using fallback",err)
             FeltLoggAppConfig()
        }
        config = newConfig
        return config
    }
    suspend fun getConfig(): FeltLoggAppConfig {
        if (!configLoaded)
            loadConfig()
        return config
    }
}
