package no.callelor.feltlogger.features.mapevents

/**
 * No-op: does nothing with the value it gets
 */
internal class NoOpSuspendAction {
    /**
     * The Unit parameter lets an instance be called wherever a suspend action taking Unit is
     * expected.
     */
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") unit: Unit) { }
}
