package no.callelor.feltlogger.datasources.skogdata.reportvolume

// Borrowed by the navigation (the volume report owns it): the smallest version the destinations need.
/** What the volume report is made from: a manual report or a picked volume file. */
sealed class ReportVolumeArgument
