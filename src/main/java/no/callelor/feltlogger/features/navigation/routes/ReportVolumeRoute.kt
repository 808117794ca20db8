package no.callelor.feltlogger.features.navigation.routes

/** The volume report page, under the name the job cards give it. */
typealias ReportVolumeRoute = no.callelor.feltlogger.features.destinations.ReportVolume
