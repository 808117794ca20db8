package no.callelor.feltlogger.datasources

/** An update that lies as a file on disk, ready to install from [path]. */
interface FileDataSource {
    fun path(): String
}
