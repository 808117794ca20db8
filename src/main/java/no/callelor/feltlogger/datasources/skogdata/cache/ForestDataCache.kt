package no.callelor.feltlogger.datasources.skogdata.cache

/** The SkogData features enabled for an organisation, as the measurement tickets are given them. */
typealias ForestDataCache = no.callelor.feltlogger.datasources.cache.CacheSource
