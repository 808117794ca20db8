/*
 * Sealed root for the selection state that PickupViewModel keeps in pickedState.
 */
package no.callelor.feltlogger.features.job.report

internal sealed class PickState
