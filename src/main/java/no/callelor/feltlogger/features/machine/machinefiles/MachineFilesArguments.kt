package no.callelor.feltlogger.features.machine.machinefiles

import kotlinx.serialization.Serializable
import no.callelor.feltlogger.datasources.files.JobMinimal

/** Which machine files the machine files screen lists and what picking one does. */
@Serializable
sealed class MachineFilesArguments {
    /** The machine's production files ([suffixes] the types shown); picking one opens it in the parser. */
    @Serializable
    class ShowParsedProductionFiles(val suffixes: List<String> = emptyList()) : MachineFilesArguments()

    /** Picks a volume file of [job] from [inputPath] (the job's folder) for a volume report. */
    @Serializable
    class PickVolumeFile(val job: JobMinimal? = null, val isTarget: Boolean = false, val inputPath: String? = null) : MachineFilesArguments() {
        val jobMinimal: JobMinimal? get() = job
        val jobId: String get() = job?.orderId ?: ""
        val jobName: String get() = job?.originalSupplierName ?: ""

        /** A target report (a produced volume: a harvester's or a job's with no role, see SourceRoleResolver.isTarget) takes production files; a forwarder's takes forwarding files. */
        val isProductionFile: Boolean get() = isTarget
    }

    /** Copies the picked production file to the attachments of [jobMinimal]. */
    @Serializable
    class CopyProductionFilesToAttachment(val jobMinimal: JobMinimal) : MachineFilesArguments()

    /** Picks the control file to upload for the organisation [orgNum]. */
    @Serializable
    class PickControlFile(val orgNum: String = "") : MachineFilesArguments() {
        /** The organisation the file is uploaded for, with no job of its own. */
        val jobMinimal: JobMinimal get() = JobMinimal("", "", 0, orgNum, "")
    }
}
