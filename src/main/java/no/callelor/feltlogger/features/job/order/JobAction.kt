/*
 * Base for every job action here; debounce stays false unless a subclass, such as Search, passes
 * true.
 */
package no.callelor.feltlogger.features.job.order

sealed class JobAction(
    val debounce: Boolean = false,
)
