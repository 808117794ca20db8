/*
 * Builds destination arguments from a JobRecord: a MachineFiles destination for picking a volume
 * file, and a ReportVolume destination for a manual report. Both pass on whether
 * SourceRoleResolver treats the record as a target.
 */
package no.callelor.feltlogger.plan

import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.files.toJobMinimal
import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolumeArgument
import no.callelor.feltlogger.datasources.targets.SourceRoleResolver
import no.callelor.feltlogger.features.destinations.MachineFiles
import no.callelor.feltlogger.features.destinations.ReportVolume
import no.callelor.feltlogger.features.machine.machinefiles.MachineFilesArguments

object VolumeArgumentFactory {
    fun pickVolumeFileArgs(args: JobRecord): MachineFiles {
        // The job summary, input path and target flag all come from the same record.
        val job = args.toJobMinimal()
        val inputPath = args.inputPath
        val isTarget = SourceRoleResolver.isTarget(args)
        return MachineFiles(MachineFilesArguments.PickVolumeFile(job, isTarget, inputPath))
    }

    fun manualReportArgs(args: JobRecord): ReportVolume {
        // Only the job ids and the target flag are passed; the input path is not used here.
        return ReportVolume(
            ReportVolumeArgument.ManualReport(
                args.jobId,
                args.clientJobId,
                SourceRoleResolver.isTarget(args)
            )
        )
    }
}
