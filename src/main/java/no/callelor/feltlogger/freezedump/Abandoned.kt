package no.callelor.feltlogger.freezedump

/**
 * The stall at [stalledForMs] was still unresolved when the process was found
 * suspended for [gapMs]. Stall detection cannot bridge a suspension gap, so
 * whether the UI was alive at resume is unknowable; the caller reports the
 * uncertainty and clears the freeze marker rather than claiming a recovery.
 */
internal data class Abandoned(val stalledForMs: Long, val gapMs: Long) : StallState
