package no.callelor.feltlogger.freezedump

/**
 * An unresponsive UI has crossed report stage [stage] (0-based).
 *
 * @property edtResponsive true when the AWT event thread still answered its
 * most recent responsiveness ping, i.e. the stall is not in the event thread
 * itself.
 */
internal data class Stalled(
    val stalledForMs: Long,
    val stage: Int,
    val edtResponsive: Boolean
) : StallState
