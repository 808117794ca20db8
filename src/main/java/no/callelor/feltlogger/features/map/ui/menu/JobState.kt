/*
 * Sealed base for job states, which Job in this package extends.
 */
package no.callelor.feltlogger.features.map.ui.menu

sealed class JobState {
}
