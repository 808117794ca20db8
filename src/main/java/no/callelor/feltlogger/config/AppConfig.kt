package no.callelor.feltlogger.config

/** The jobs on this machine and the current one, as the map state reads them. */
typealias AppConfig = no.callelor.feltlogger.datasources.skogdata.job.SkogJobSource
