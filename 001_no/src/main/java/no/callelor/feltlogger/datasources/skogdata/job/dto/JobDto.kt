package no.callelor.feltlogger.datasources.skogdata.job.dto

/** A job's work order as SkogData gives it: disabled for the organisation, or enabled (and archived once it is signed). */
sealed class JobDto

object DisabledJobDto : JobDto()

open class EnabledJobDto : JobDto()

object ArchivedJobDto : EnabledJobDto()
