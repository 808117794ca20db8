/*
 * Sends a language code to the data source held by the GoInitializer, wrapped in
 * ApiRequests.execute.
 */
package no.callelor.feltlogger.datasources.remote

import no.callelor.api.ApiRequests
import no.callelor.common.EmptyResponse
import no.callelor.common.Logger
import no.callelor.common.SetLanguageRequest
import no.callelor.feltlogger.datasources.go.init.GoInitializer

class AppConfig(private val provider: GoInitializer) {

    private final val logTag = "FeltLoggGoAppConfig"

    public suspend fun setLanguage(languageCode: String): Any {

        return ApiRequests.execute("SetLanguage") {
            // Failures from runRequest are caught inside the block and only logged, so callers see
            // no exception and the result may be the logging call's value, hence the Any return
            // type.
            try {
                provider.dataSource.runRequest(
                    "SetLanguage",
                    SetLanguageRequest(languageCode),
                    SetLanguageRequest.ADAPTER,
                    EmptyResponse.ADAPTER
                )
            } catch (e: Exception) {
                Logger.warn(logTag, "Failed to set language")
            }

        }
    }
}
