package no.callelor.library.machine

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow as j
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.isActive

/** Emits each upstream value again and again, waiting [interval] between emissions, while the coroutine is active. */
fun <T> sampleFlow(flow: j<T>, interval: Long): j<T> = flow.transformLatest {
    // Each upstream value repeats in this loop until aK.a returns false for this context.
    while (coroutineContext.isActive) {
        emit(it)
        delay(interval)
    }
}
