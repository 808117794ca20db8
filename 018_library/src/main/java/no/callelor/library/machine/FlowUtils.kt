package no.callelor.library.machine

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.Z
import kotlinx.coroutines.a.j
import kotlinx.coroutines.a.l
import kotlinx.coroutines.aK

/** Emits each upstream value again and again, waiting [interval] between emissions, while the coroutine is active. */
fun <T> sampleFlow(flow: j<T>, interval: Long): j<T> = l.c(flow) {
    // Each upstream value repeats in this loop until aK.a returns false for this context.
    while (aK.a(coroutineContext)) {
        a(it)
        Z.b(interval)
    }
}
