package no.callelor.feltlogger.datasources.vsysid

/** Where a prepared VSYS-ID login stands: prepared, then committed or discarded once. */
enum class LoginState { Prepared, Committed, Discarded }
