/*
 * Starts the native core once through GoNativeBridge, passing GoInitData values and the current
 * build variant, and publishes success as a StateFlow. getDataSource runs initialize before
 * returning the BackendClient, so fetchFeltlibBuild, collectDiagnostics and other callers trigger
 * startup first. describeInitFailure runs the same startup on the IO dispatcher and returns a
 * message instead of throwing.
 */
package no.callelor.feltlogger.datasources.go.init

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import no.callelor.arcgis.jvm.ArcGis
import no.callelor.common.FeltlibBuildRequest
import no.callelor.common.FeltlibBuildResponse
import no.callelor.common.Logger
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.errors.ApiException
import no.callelor.errors.describe
import no.callelor.errors.request
import no.callelor.feltlogger.datasources.go.rpc.BackendClient
import resources.StringRes
import resources.goInitFailed

class GoInitializer(
    private val config: GoInitData,
    private val nativeBridge: GoNativeBridge,
    private val settings: ResourceProvider,
    private val dataSource: BackendClient,
) {
    private val logTag = "InitFeltLoggGo"
    /**
     * Read and written only inside the synchronized initialize, so a second concurrent caller
     * waits and then returns early.
     */
    private var initialized = false

    /**
     * Starts false, becomes true only after a successful start, and is never reset.
     */
    private val initializedState = MutableStateFlow(false)
    val initializedFlow = initializedState.asStateFlow()

    fun getDataSource(): BackendClient {
        initialize()
        return dataSource
    }

    /**
     * Ensures startup, then calls GetFeltlibBuild and keeps only sdkBuildNumber from the response.
     */
    suspend fun fetchFeltlibBuild(): Long = request("GetFeltlibBuild") {
        getDataSource().call(
            "GetFeltlibBuild",
            FeltlibBuildRequest(),
            FeltlibBuildRequest.ADAPTER,
            FeltlibBuildResponse.ADAPTER,
        ).sdkBuildNumber
    }

    /** The core's own debug info, for the freeze dump. */
    suspend fun collectDiagnostics(): String = getDataSource().getDebugInfo().toString()

    /**
     * Locks on this instance so only one thread at a time can start the native core; the flag is
     * set only at the end, so a failed attempt leaves it false and the next call tries again.
     */
    @Synchronized
    fun initialize() {
        if (initialized) return
        Logger.info(logTag, "Init and start FeltLogg")
        val result =
            nativeBridge.initAndStart(
                configJson = config.folder,
                cacheDir = config.environment,
                apiUrl = config.releaseType,
                authToken = config.versionCode,
                locale = settings.getCurrent().getBuildVariant(),
            )
        if (result.failed) {
            Logger.error(logTag, "FeltLoggGo failed to initialize $this: Failure: ${result.message}")
            // Thrown before the flag is set, so this failure reaches getDataSource callers and
            // describeInitFailure.
            throw ApiException(result.message)
        }
        if (result.failed) return
        // ArcGis is initialized only after the native core reports success, and its result is only
        // logged.
        Logger.info(logTag, "Init arcGIS success: ${ArcGis.initialize()}")
        Logger.info(logTag, "Mobile GO initialized")
        initialized = true
        initializedState.value = true
    }

    /**
     * Returns null when startup succeeds or has already succeeded.
     */
    suspend fun describeInitFailure(): String? {
        return try {
            withContext(Dispatchers.IO) { initialize() }
            null
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation is not reported as a startup failure.
            throw e
        } catch (e: Exception) {
            val message = describe(e)
            // A described message containing this substring is replaced by the localized
            // goInitFailed string; otherwise describe's text is used, or the exception's own
            // message if describe returned null.
            if (message != null && message.contains("configserver client: request failed")) {
                settings.resolve(StringRes.goInitFailed)
            } else {
                message ?: e.message
            }
        }
    }
}
