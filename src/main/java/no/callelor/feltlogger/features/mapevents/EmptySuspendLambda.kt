/*
 * A suspend callable that does nothing and returns Unit.
 */
package no.callelor.feltlogger.features.mapevents

internal class EmptySuspendLambda {
    suspend operator fun invoke() = Unit
}
