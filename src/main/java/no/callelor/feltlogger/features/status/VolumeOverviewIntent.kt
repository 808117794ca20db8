package no.callelor.feltlogger.features.status

/** What a link of the volume overview does when tapped. */
typealias VolumeOverviewIntent = VolumeOverviewAction

typealias NavigateToAction = NavigateTo

typealias FinishAction = Finish
