package no.callelor.feltlogger.datasources.vsysid

/** Whether a VSYS-ID session may access an org. */
enum class AccessStatus { Granted, Denied, Unknown }
