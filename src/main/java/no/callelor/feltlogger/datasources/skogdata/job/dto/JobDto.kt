package no.callelor.feltlogger.datasources.skogdata.job.dto

/** A job's work order as SkogData gives it: disabled for the organisation, or enabled (and archived once it is signed). */
sealed class JobDto

object DisabledJobDto : JobDto()

/** The work order of the job [title]: its instruction file [filename]. */
open class EnabledJobDto(val title: String, val filename: String) : JobDto()

class ArchivedJobDto(title: String, filename: String) : EnabledJobDto(title, filename)
