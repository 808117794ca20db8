package no.callelor.feltlogger.debuginfo

import kotlinx.coroutines.flow.first as b
import kotlinx.coroutines.flow.Flow as k_2
import kotlinx.coroutines.withTimeoutOrNull

// Runs onTimeout if the wait times out, then keeps waiting until the flow emits true.
suspend fun awaitOrInvoke(flow: k_2<Boolean>, timeoutMillis: Long, onTimeout: () -> Unit) {
    // onTimeout runs at most once, and only when the first wait exceeds timeoutMillis.
    if (withTimeoutOrNull(timeoutMillis, InitializedAwaiter(flow)) == null) {
        onTimeout.invoke()
        flow.b(BooleanIdentityLambda())
    }
}
