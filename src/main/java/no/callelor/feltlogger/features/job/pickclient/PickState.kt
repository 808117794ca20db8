/*
 * Sealed root of the pick states, such as Idle and Selected.
 */
package no.callelor.feltlogger.features.job.pickclient

sealed interface PickState { // NOSONAR
}
