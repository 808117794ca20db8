/*
 * Suspending Boolean function returning its argument unchanged, usable as a predicate.
 */
package no.callelor.feltlogger.debuginfo

internal class BooleanIdentityLambda : suspend (Boolean) -> Boolean {
    override suspend fun invoke(value: Boolean) = value
}
