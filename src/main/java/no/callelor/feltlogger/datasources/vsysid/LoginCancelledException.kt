package no.callelor.feltlogger.datasources.vsysid

/** The VSYS-ID login was cancelled before it completed. */
class LoginCancelledException : Exception("VSYS-ID login was cancelled before it completed")
