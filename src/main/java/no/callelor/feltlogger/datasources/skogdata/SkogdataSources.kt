package no.callelor.feltlogger.datasources.skogdata

/** The organisation's SkogData data, as the measurement tickets are given it. */
typealias ForestDataSource = no.callelor.feltlogger.datasources.remote.SkogdataExportSource
