package no.callelor.feltlogger.controlfile

import java.util.Date

/** A harvester calibration read from a control file: when it was reported and what it found. */
data class ControlFileReport(
    val reportedAt: Date,
    val calibrationValue: Double,
    val resultText: String,
    val warningText: String,
)

/** The last control file report of an organisation from one device; [report] is null until one is written. */
data class ControlFileReportDto(val orgNum: String, val deviceName: String, val report: ControlFileReport?)
