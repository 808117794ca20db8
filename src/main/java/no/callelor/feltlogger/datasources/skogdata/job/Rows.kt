package no.callelor.feltlogger.datasources.skogdata.job

import no.callelor.feltlogger.config.JobRecord

/** The rows a store query found. */
class Rows<T>(private val rows: List<T>) {
    fun list(): List<T> = rows
}

/** The one job the query found; fails when there is none. */
fun Rows<JobRecord>.job(): JobRecord = list().single()
