package no.callelor.feltlogger.freezedump

/** The UI responded again after a stall of [stalledForMs]. */
internal data class Recovered(val stalledForMs: Long) : StallState
