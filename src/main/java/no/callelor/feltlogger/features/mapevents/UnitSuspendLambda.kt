package no.callelor.feltlogger.features.mapevents

/**
 * Suspend lambda that ignores its Unit argument and does nothing.
 */
internal val UnitSuspendLambda: suspend (Unit) -> Unit = {}
