package no.callelor.feltlogger.datasources.go.rpc

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import java.util.Base64
import java.util.UUID
import no.callelor.feltlogger.datasources.go.init.GoNativeBridge
import no.callelor.gocall.GoCallDetail

/**
 * How a DoNative reply carries an error: instead of Base64 of the reply message, this prefix and
 * the error text. It cannot start Base64 text, so no reply is taken for the other.
 */
const val NATIVE_ERROR_PREFIX = "!error:"

/**
 * The body of [BackendClient.runRequest]: encodes the request with its adapter, hands it to the
 * native core as Base64 under a fresh request id, and decodes the reply with the reply adapter.
 * An error reply throws [GoCallDetail] with the native error text.
 */
internal class MethodCallLambda<T : Message<T, *>, R : Message<R, *>>(
    private val name: String,
    private val adapter: ProtoAdapter<R>,
    private val req: R,
    private val client: BackendClient,
    private val ret: ProtoAdapter<T>,
) {
    operator fun invoke(): T {
        val input = Base64.getEncoder().encodeToString(adapter.encode(req))
        val reply = GoNativeBridge.nativeOf(client.bridge).DoNative(name, input, input.length, UUID.randomUUID().toString())
        if (reply.startsWith(NATIVE_ERROR_PREFIX)) throw GoCallDetail(reply.removePrefix(NATIVE_ERROR_PREFIX))
        return ret.decode(Base64.getDecoder().decode(reply))
    }
}
