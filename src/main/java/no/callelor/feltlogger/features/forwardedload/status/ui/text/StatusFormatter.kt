package no.callelor.feltlogger.features.forwardedload.status.ui.text

import no.callelor.feltlogger.features.status.appendIfNotBlank

/** Texts of the forwarded-load report: "a" and "b" read "a-b"; a blank second part is left out. */
object StatusFormatter {
    fun appendIfNotBlank(text: String, suffix: String): String = text.appendIfNotBlank(suffix)
}
