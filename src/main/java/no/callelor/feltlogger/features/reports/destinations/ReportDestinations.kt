package no.callelor.feltlogger.features.reports.destinations

import java.io.File
import no.callelor.feltlogger.datasources.skogdata.reportvolume.ReportVolumeArgument
import no.callelor.feltlogger.features.destinations.FeltBoksParser
import no.callelor.feltlogger.features.destinations.ReportVolume

/** The parser over the first of the production files [paths] of the machine [machineId]. */
fun ProductionFilesDestination(machineId: String, machineName: String, paths: List<String>): FeltBoksParser =
    FeltBoksParser(File(paths.first()).name, paths.first(), machineId)

/** The volume report made from [argument]. */
fun ReportVolumeDestination(argument: ReportVolumeArgument): ReportVolume = ReportVolume(argument)
