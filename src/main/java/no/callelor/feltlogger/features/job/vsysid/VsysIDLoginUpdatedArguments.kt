package no.callelor.feltlogger.features.job.vsysid

/** Organisation number and client name of a VsysID login update. */
data class VsysIDLoginUpdatedArguments(val orgNum: String, val clientName: String)
