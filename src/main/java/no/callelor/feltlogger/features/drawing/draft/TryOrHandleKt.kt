package no.callelor.feltlogger.features.drawing.draft

import no.callelor.library.feature.common.ExceptionFilter

/**
 * Runs [step1]; if it throws, passes the failure to [onStep1Failure] and returns `false`.
 * Otherwise runs [step2], passing its failure to [onStep2Failure], then runs [finish]
 * and returns `true`.
 *
 * Exceptions for which [ExceptionFilter.shouldRethrow] is `true` are rethrown.
 */
suspend fun tryOrHandle(
    step1: suspend () -> Unit,
    step2: suspend () -> Unit,
    finish: suspend () -> Unit,
    onStep1Failure: suspend (Exception) -> Unit,
    onStep2Failure: (Exception) -> Unit,
): Boolean {
    try {
        step1()
    } catch (e: Exception) {
        // Filtered exceptions are rethrown before the handler runs, so they never reach
        // onStep1Failure.
        if (ExceptionFilter.shouldRethrow(e)) throw e
        onStep1Failure(e)
        return false
    }
    // A step2 failure is only reported; finish still runs and the result stays true.
    try {
        step2()
    } catch (e: Exception) {
        if (ExceptionFilter.shouldRethrow(e)) throw e
        onStep2Failure(e)
    }
    finish()
    return true
}
