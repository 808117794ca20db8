package no.callelor.feltlogger.freezedump

/** State the tracker hands back to the watchdog whenever it wants it to act. */
internal sealed interface StallState
