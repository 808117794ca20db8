/*
 * The sealed root of the actions sent to VolumeOverviewViewModel.dispatch, so a when over them can
 * be exhaustive.
 */
package no.callelor.feltlogger.features.status

sealed class VolumeOverviewAction
