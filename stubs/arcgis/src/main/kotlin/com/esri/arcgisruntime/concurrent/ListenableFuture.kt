// Stand-in for ArcGIS Runtime for Java: com.esri.arcgisruntime.concurrent.ListenableFuture
// (a Future that calls its done listeners once it completes).
package com.esri.arcgisruntime.concurrent

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

class ListenableFuture<V> private constructor(private val future: CompletableFuture<V>) : Future<V> by future {

    /** Runs [listener] once the result is there; at once when it already is. */
    fun addDoneListener(listener: Runnable) {
        future.whenComplete { _, _ -> listener.run() }
    }

    companion object {
        internal fun <V> of(compute: () -> V): ListenableFuture<V> {
            val future = CompletableFuture<V>()
            try {
                future.complete(compute())
            } catch (e: Exception) {
                future.completeExceptionally(e)
            }
            return ListenableFuture(future)
        }
    }
}
