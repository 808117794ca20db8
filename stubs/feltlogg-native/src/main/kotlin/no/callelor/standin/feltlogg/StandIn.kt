package no.callelor.standin.feltlogg

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import java.io.File
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import no.callelor.common.Callback2
import no.callelor.common.GoInitResult
import no.callelor.feltlogger.datasources.go.rpc.NATIVE_ERROR_PREFIX
import no.callelor.standin.feltlogg.handlers.adminHandlers
import no.callelor.standin.feltlogg.handlers.dataSettingsHandlers
import no.callelor.standin.feltlogg.handlers.jobInfoHandlers
import no.callelor.standin.feltlogg.handlers.featureHandlers
import no.callelor.standin.feltlogg.handlers.jobStepHandlers
import no.callelor.standin.feltlogg.handlers.mapImageHandlers
import no.callelor.standin.feltlogg.handlers.loginHandlers
import no.callelor.standin.feltlogg.handlers.mapHandlers
import no.callelor.standin.feltlogg.handlers.orderHandlers
import no.callelor.standin.feltlogg.handlers.remoteHandlers
import no.callelor.standin.feltlogg.handlers.adminHandlers
import no.callelor.standin.feltlogg.handlers.sessionHandlers
import no.callelor.standin.feltlogg.handlers.settingsHandlers
import no.callelor.standin.feltlogg.handlers.vsysIdHandlers
import no.callelor.standin.feltlogg.handlers.volumeHandlers

/**
 * Stands in for the running native core: answers each DoNative call from the request and the
 * store in its own data folder (<app data folder>/standin), and sends events through the event
 * callback. Methods live in the handler maps of the handlers package, one map per domain.
 */
class StandIn private constructor(val store: Store, val language: String, val version: String, val initResult: GoInitResult) {
    private val handlers: Map<String, Handler<*, *>> =
        sessionHandlers + loginHandlers + orderHandlers + settingsHandlers + featureHandlers +
            remoteHandlers + adminHandlers + vsysIdHandlers + mapHandlers + dataSettingsHandlers + jobInfoHandlers + volumeHandlers +
            jobStepHandlers + mapImageHandlers
    private val cancelled = ConcurrentHashMap.newKeySet<String>()
    private val eventThread = Executors.newSingleThreadScheduledExecutor { Thread(it, "feltlogg-stand-in-events").apply { isDaemon = true } }

    /** The feature services the map layers of the orders read their features from. */
    val featureService by lazy { FeatureService(store) }

    /** VSYS-ID device logins started and not yet approved, by session handle. */
    val deviceLogins = ConcurrentHashMap<String, DeviceLogin>()

    fun call(method: String, input: String, requestId: String): String {
        val handler = handlers[method] ?: return errorReply("unknown method $method")
        if (cancelled.remove(requestId)) return errorReply("$method: canceled")
        return try {
            Base64.getEncoder().encodeToString(handler.call(this, Base64.getDecoder().decode(input)))
        } catch (e: Exception) {
            errorReply(e.message ?: e.toString())
        }
    }

    fun cancel(requestId: String) {
        cancelled += requestId
    }

    /** Sends [callback] through the event callback after [delayMillis], off the calling thread as the core does. */
    fun emit(callback: Callback2, delayMillis: Long = 0) {
        val data = Base64.getEncoder().encodeToString(callback.encode())
        eventThread.schedule({ FeltloggStandIn.emitEvent(data) }, delayMillis, java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    fun log(message: String) = FeltloggStandIn.emitLog("INFO", message)

    companion object {
        fun errorReply(message: String) = NATIVE_ERROR_PREFIX + message

        /** Opens (or seeds) the store under [appFolder]; an unusable folder fails the start. */
        fun start(appFolder: File, language: String, version: String): StandIn {
            val folder = File(appFolder, "standin")
            val result = runCatching { Store.open(folder) }
            val store = result.getOrNull()
            return StandIn(store ?: Store.empty(folder), language, version,
                GoInitResult(store == null, result.exceptionOrNull()?.let { "cannot use data folder $folder: ${it.message}" } ?: ""))
        }
    }
}

/** One native method: decodes its request, computes the reply, encodes it. */
class Handler<Q : Message<Q, *>, P : Message<P, *>>(
    private val request: ProtoAdapter<Q>,
    private val reply: ProtoAdapter<P>,
    private val run: StandIn.(Q) -> P,
) {
    fun call(standIn: StandIn, input: ByteArray): ByteArray = reply.encode(standIn.run(request.decode(input)))
}

fun <Q : Message<Q, *>, P : Message<P, *>> on(request: ProtoAdapter<Q>, reply: ProtoAdapter<P>, run: StandIn.(Q) -> P) =
    Handler(request, reply, run)

/** A VSYS-ID device login: approved once [approveAfterMillis] have passed since it started. */
data class DeviceLogin(val clientId: String, val scopes: List<String>, val userCode: String, val startedAt: Long, val expiresInSeconds: Int, val approveAfterMillis: Long)
