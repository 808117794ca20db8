/*
 * A stateless singleton action that the view model passes to its repository.
 */
package no.callelor.feltlogger.features.status

data object Finish : VolumeOverviewAction()
