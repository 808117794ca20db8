package no.callelor.feltlogger.datasources.vsysid

/** A VSYS-ID login candidate was used after it was already committed or discarded. */
class CandidateConsumedException : Exception("VSYS-ID login candidate was already committed or discarded")
