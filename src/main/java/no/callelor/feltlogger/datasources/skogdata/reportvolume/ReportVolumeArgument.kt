package no.callelor.feltlogger.datasources.skogdata.reportvolume

// Borrowed by the navigation (the volume report owns it): the smallest version the destinations need.
/** What the volume report is made from: a manual report or a picked volume file. */
sealed class ReportVolumeArgument {
    /** Volumes typed in by hand for the job. */
    class ManualReport(val jobId: String, val clientJobId: String, val isTarget: Boolean) : ReportVolumeArgument()
    /**
     * A volume file picked from the machine: the job ([orderId], [clientName]), whether it is a
     * target report, whether it came from the machine folder, the file and when it changed, where
     * it was read ([sourcePath]) and copied to ([localPath]), the machine, and whether it is a
     * manual report.
     */
    class PickVolumeFile(
        val orderId: String,
        val clientName: String,
        val isTarget: Boolean,
        val fromMachine: Boolean,
        val fileName: String,
        val modifiedAt: Long,
        val sourcePath: String,
        val localPath: String,
        val machineName: String,
        val machineSerial: String,
        val isManual: Boolean,
    ) : ReportVolumeArgument()
}
