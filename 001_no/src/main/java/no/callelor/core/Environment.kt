package no.callelor.core

import no.callelor.common.Logger

/** Prepares the process before the app starts: an uncaught exception in any thread is logged. */
fun setUpEnvironment() {
    Thread.setDefaultUncaughtExceptionHandler { thread, e -> Logger.error("Uncaught", "Exception in thread ${thread.name}", e) }
}
