package no.callelor.feltlogger.datasources.skogdata.reportvolume

// Borrowed by the navigation (the volume report owns it): the smallest version the destinations need.
/** What the volume report is made from: a manual report or a picked volume file. */
sealed class ReportVolumeArgument {
    /** Volumes typed in by hand for the job. */
    class ManualReport(val jobId: String, val clientJobId: String, val isTarget: Boolean) : ReportVolumeArgument()
}
