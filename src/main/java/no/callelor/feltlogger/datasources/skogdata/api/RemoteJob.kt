package no.callelor.feltlogger.datasources.skogdata.api

/** A job of an order as the order's system lists it. */
data class RemoteJob(val jobId: String)
