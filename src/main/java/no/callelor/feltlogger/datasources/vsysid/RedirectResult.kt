package no.callelor.feltlogger.datasources.vsysid

/** What the browser login's redirect brought back. */
data class RedirectResult(val code: String, val state: String)
