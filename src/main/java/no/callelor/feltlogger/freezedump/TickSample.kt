package no.callelor.feltlogger.freezedump

/** One clock sample: when it ran and how long the thread was not scheduled before it. */
internal class TickSample(val atMs: Long, val suspendedForMs: Long)
